/*
 * Calls the view's onAnimationFinished when an animation ends, unless it was cancelled first; this
 * class never clears the flag, so after one cancel later ends are ignored too.
 */
package com.veltevio.spirit.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CancelableEndListener extends AnimatorListenerAdapter {
  final CircularProgressView view;
  boolean cancelled = false;

  CancelableEndListener(CircularProgressView view){
    this.view = view;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    cancelled = true;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if(!cancelled){
      //动画未被取消时才继续
      view.onAnimationFinished();
    }
  }
}
