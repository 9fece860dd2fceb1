/*
 * Paints a text view's background once, just before it is drawn, with a diagonal two-colour
 * gradient whose corner radius is half the view's height.
 */
package com.veltevio.spirit.module.setting.view.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/** Creates a rounded gradient sized to the view's height, then stops listening. */
class GradientBackgroundPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SettingActivity activity;
    final TextView view;

    GradientBackgroundPreDrawListener(SettingActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        // Built at pre-draw, so view.getHeight() returns the laid-out size rather than zero.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#fec06b"), Color.parseColor("#ff8041")});
        // The eight values are the x and y radii of the four corners. Integer division turns a
        // height of 81 into a radius of 40, so both ends become round caps.
        gradientDrawable.setCornerRadii(new float[]{(float) (view.getHeight() / 2), (float) (view.getHeight() / 2), (float) (view.getHeight() / 2), (float) (view.getHeight() / 2), (float) (view.getHeight() / 2), (float) (view.getHeight() / 2), (float) (view.getHeight() / 2), (float) (view.getHeight() / 2)});
        view.setBackground(gradientDrawable);
        // Removing itself makes this run only once; if it stayed attached, it would build a new
        // drawable before every draw.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning true lets the current drawing pass proceed.
        return true;
    }
}
