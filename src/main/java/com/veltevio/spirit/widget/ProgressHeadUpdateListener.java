/*
 * Copies each animated float into the CircularProgressView's startAngle and invalidates the view,
 * so the arc is redrawn from the new start angle.
 */
package com.veltevio.spirit.widget;

import android.animation.ValueAnimator;

class ProgressHeadUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    final CircularProgressView view;

    ProgressHeadUpdateListener(CircularProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.startAngle = (float) animation.getAnimatedValue();
        view.invalidate();
    }
}
