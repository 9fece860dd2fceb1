/*
 * A RelativeLayout that paints its background a fixed grey when disabled and a stored colour when
 * enabled. While a view animation runs, it keeps requesting redraws, using a flag set and cleared
 * by the animation start and end callbacks.
 */
package com.veltevio.spirit.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ToggleColorLayout extends RelativeLayout {

    final int disabledColor = Color.parseColor("#E2E2E2");
    /**
     * This field is package-visible and never assigned in this class, so it stays 0 (fully
     * transparent as an ARGB colour) unless other code sets it before setEnabled(true).
     */
    int enabledColor;
    
    public boolean checked = false;

    boolean animating = false;

    public ToggleColorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setBackgroundColor(enabledColor);
        } else {
            setBackgroundColor(disabledColor);
        }
        invalidate();
    }

    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
        animating = true;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        animating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Invalidating from onDraw schedules the next frame, so drawing repeats every frame until
        // onAnimationEnd clears the flag.
        if(animating) {
            invalidate();
        }
    }

}
