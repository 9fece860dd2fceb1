/*
 * On each animation frame, copies the animator's Float value into the view's animatedOffset and
 * invalidates the view, so the next draw uses the new offset.
 */
package com.veltevio.spirit.widget;

import android.animation.ValueAnimator;

class ProgressEndOffsetListener implements ValueAnimator.AnimatorUpdateListener{
  final CircularProgressView view;
  ProgressEndOffsetListener(CircularProgressView view){
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    view.animatedOffset = (Float) valueAnimator.getAnimatedValue();
    view.invalidate();
  }
}
