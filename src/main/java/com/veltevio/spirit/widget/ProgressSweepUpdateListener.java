/*
 * Copies each animated float into the CircularProgressView's sweepAngle. It does not invalidate,
 * so the new angle appears on the view's next redraw.
 */
package com.veltevio.spirit.widget;

import android.animation.ValueAnimator;

class ProgressSweepUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    final CircularProgressView view;

    ProgressSweepUpdateListener(CircularProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.sweepAngle = (float) animation.getAnimatedValue();
    }
}
