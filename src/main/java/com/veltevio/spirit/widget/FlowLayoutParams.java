/*
 * Holds per-child settings for a flow layout: optional horizontal and vertical spacing, gravity,
 * weight, a forced line break, a stretch flag, and the child's computed left/top position. A child
 * gets its values from a width and height, from another LayoutParams, or from XML attributes read
 * through the FlowLayout_LayoutParams styleable. Only the XML path fills the extra fields; the
 * other constructors keep the field defaults.
 */
package com.veltevio.spirit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.view.ViewGroup;

import com.veltevio.spirit.R;

/**
 * Per child layout information for a flow layout.
 */
public class FlowLayoutParams extends ViewGroup.LayoutParams {
	/**
	 * Marks a spacing as unset, and the two has...Spacing checks compare against it, so a spacing
	 * of exactly -1 px reads as unset.
	 */
	private static final int NO_SPACING = -1;
	
	@ViewDebug.ExportedProperty(category = "layout", mapping = {
		@ViewDebug.IntToString(from = NO_SPACING, to = "NO_SPACING")
	})
	public int horizontalSpacing = NO_SPACING;
	
	@ViewDebug.ExportedProperty(category = "layout", mapping = {
		@ViewDebug.IntToString(from = NO_SPACING, to = "NO_SPACING")
	})
	public int verticalSpacing = NO_SPACING;
	
	public int gravity = 0;
	public float weight = -1f;
	public boolean newLine;
	public boolean stretch = false;
	
	@ViewDebug.ExportedProperty(category = "layout")
	public int left;
	@ViewDebug.ExportedProperty(category = "layout")
	public int top;
	
	public FlowLayoutParams(int w, int h) {
		super(w, h);
	}
	
	public FlowLayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}
	
	public FlowLayoutParams(ViewGroup.LayoutParams lp) {
		super(lp);
	}
	
	public boolean hasHorizontalSpacing() {
		return horizontalSpacing != NO_SPACING;
	}
	
	public boolean hasVerticalSpacing() {
		return verticalSpacing != NO_SPACING;
	}
	
	public void setPosition(int left, int top) {
		this.left = left;
		this.top = top;
	}
	
	private void readAttributes(Context context, AttributeSet attrs) {
		final TypedArray a = context.obtainStyledAttributes(
			attrs, R.styleable.FlowLayout_LayoutParams);
		
		try {
			// A missing spacing attribute defaults to -1, which equals NO_SPACING, so the
			// has...Spacing checks report false for it. Gravity and weight fall back to their
			// current field values.
			horizontalSpacing = a.getDimensionPixelSize(2, -1);
			verticalSpacing = a.getDimensionPixelSize(3, -1);
			stretch = a.getBoolean(1, false);
			gravity = a.getInt(0, gravity);
			weight = a.getFloat(4, weight);
			newLine = a.getBoolean(5, false);
		} finally {
			a.recycle();
		}
	}
}
