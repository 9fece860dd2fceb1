/*
 * Each animation frame stores the animator's value, which must be a Float, in the view's
 * animatedOffset and invalidates the view so it redraws with it.
 */
package com.veltevio.spirit.widget;

import android.animation.ValueAnimator;

class ProgressOffsetListener implements ValueAnimator.AnimatorUpdateListener {
  final CircularProgressView view;

  ProgressOffsetListener(CircularProgressView view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    view.animatedOffset = (Float) valueAnimator.getAnimatedValue();
    view.invalidate();
  }
}
