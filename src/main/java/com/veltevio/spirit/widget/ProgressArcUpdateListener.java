/*
 * Each animation frame, stores the animated value in rotateOffset, sets startAngle to startValue +
 * endValue - rotateOffset, and redraws the view.
 */
package com.veltevio.spirit.widget;

import android.animation.ValueAnimator;

class ProgressArcUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircularProgressView view;
    final float startValue;
    final float endValue;

    ProgressArcUpdateListener(CircularProgressView view, float start, float end) {
        this.view = view;
        this.startValue = start;
        this.endValue = end;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.rotateOffset = (float) animation.getAnimatedValue();
        // Example: a start of 0, an end of 90 and an offset of 30 give a startAngle of 60.
        view.startAngle = startValue - view.rotateOffset + endValue;
        view.invalidate();
    }
}
