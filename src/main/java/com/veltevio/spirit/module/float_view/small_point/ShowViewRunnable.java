/*
 * Posted by expand. It makes the full-screen root visible and only then starts the spread
 * animator, after the window update.
 */
package com.veltevio.spirit.module.float_view.small_point;

import android.view.View;

class ShowViewRunnable implements Runnable {
    final SmallPointView owner;
    final android.animation.Animator animator;

    ShowViewRunnable(SmallPointView owner, android.animation.Animator animator) {
        this.owner = owner;
        this.animator = animator;
    }

    @Override
    public void run() {
        owner.rootView.setVisibility(View.VISIBLE);
        animator.start();
    }
}
