/*
 * A RelativeLayout that turns size changes into keyboard events for a SizeChangeListener. A height
 * smaller than before calls onKeyboardShown, and every other size change calls onKeyboardHidden.
 */
package com.veltevio.spirit.module.account.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ResizeLayout extends RelativeLayout {

	/**
	 * Null until setSizeChangeListener is called; while it is null, size changes are only laid out
	 * and not reported.
	 */
	SizeChangeListener sizeChangeListener;
	
	public ResizeLayout(Context context) {
		super(context);
	}

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("NewApi")
	public ResizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if(sizeChangeListener != null){
			// a shrinking height means the soft keyboard has opened
			if(h < oldh){
				sizeChangeListener.onKeyboardShown();
			}else{
				// Reached for a height that grows or stays equal. On the first layout oldh is 0,
				// so a listener set by then hears onKeyboardHidden, and a width-only change (for
				// example h and oldh both 1920) also counts as hidden.
				sizeChangeListener.onKeyboardHidden();
			}
		}
	}
	
	public void setSizeChangeListener(SizeChangeListener listener){
		sizeChangeListener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
	
}
