/*
 * Writes every animated float to the CircularProgressView's sweepAngle without requesting a
 * redraw; another invalidate makes the change visible.
 */
package com.veltevio.spirit.widget;

import android.animation.ValueAnimator;

class ProgressTailUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    final CircularProgressView view;

    ProgressTailUpdateListener(CircularProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.sweepAngle = (float) animation.getAnimatedValue();
    }
}
