/*
 * Each animation frame stores the animator's value, which must be a Float, in the view's
 * animatedSweep and invalidates the view so it redraws with it.
 */
package com.veltevio.spirit.widget;

import android.animation.ValueAnimator;

class ProgressSweepListener implements ValueAnimator.AnimatorUpdateListener {
  final CircularProgressView view;

  ProgressSweepListener(CircularProgressView view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    view.animatedSweep = (Float) valueAnimator.getAnimatedValue();
    view.invalidate();
  }
}
