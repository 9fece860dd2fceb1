/*
 * Handles two message codes on the looper of the thread that built SmallPointView. Message 10086
 * slides the content view half its size toward SmallPointView.edge and fades it to 0.3 alpha.
 * Message 10087 drops any queued 10086 and puts translation and alpha back at rest. Both branches
 * cancel a running owner.animatorSet before replacing it, so only one set at a time drives the
 * content view.
 */
package com.veltevio.spirit.module.float_view.small_point;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class PointHandler extends Handler {
    final SmallPointView owner;

    PointHandler(SmallPointView owner) {
        this.owner = owner;
    }

    @SuppressLint("NewApi")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10086:
                // Half of the current laid-out size. For example, a 120 px wide content view
                // docked left animates translationX from 0 to -60, leaving half of it off screen.
                int halfContentWidth = owner.contentView.getWidth() / 2;
                int halfContentHeight = owner.contentView.getHeight() / 2;

                ObjectAnimator animator = null;
                // edge is static and written by SnapToEdgeTask. Any value other than left, top and
                // right, including bottom and none, takes the default downward slide.
                switch (SmallPointView.edge) {
                    case left:
                        animator = (ObjectAnimator) ObjectAnimator
                                .ofFloat(owner.contentView,
                                        View.TRANSLATION_X,
                                        0,
                                        -halfContentWidth);
                        break;

                    case top:
                        animator = (ObjectAnimator) ObjectAnimator
                                .ofFloat(owner.contentView,
                                        View.TRANSLATION_Y,
                                        0,
                                        -halfContentHeight);
                        break;

                    case right:
                        animator = (ObjectAnimator) ObjectAnimator
                                .ofFloat(owner.contentView,
                                        View.TRANSLATION_X,
                                        0,
                                        halfContentWidth);
                        break;

                    default:
                        animator = (ObjectAnimator) ObjectAnimator
                                .ofFloat(owner.contentView,
                                        View.TRANSLATION_Y,
                                        0,
                                        halfContentHeight);
                        break;
                }
                // Only the slide gets 400 ms. The alpha animator keeps ObjectAnimator's default
                // duration, so the fade ends before the slide does.
                animator.setDuration(400);

                ObjectAnimator animator2 = (ObjectAnimator) ObjectAnimator
                        .ofFloat(owner.contentView,
                                View.ALPHA,
                                1,
                                0.3f);

                // Cancelling first stops an older set from still writing the same properties after
                // the new one starts.
                if (owner.animatorSet != null && owner.animatorSet.isRunning()) {
                    owner.animatorSet.cancel();
                }
                owner.animatorSet = new AnimatorSet();
                owner.animatorSet.playTogether(animator, animator2);
                owner.animatorSet.start();
                break;
            case 10087:
                owner.contentView.clearAnimation();
                // Removing a queued 10086 means a touch or expand is not followed by an idle slide
                // that was scheduled earlier.
                owner.handler.removeMessages(10086);
                // Animators going from 0 to 0 and from 1 to 1 with zero duration set the values at
                // once. Running them through a new animatorSet also cancels a 10086 set that is
                // still running.
                ObjectAnimator animator3 = (ObjectAnimator) ObjectAnimator
                        .ofFloat(owner.contentView,
                                View.TRANSLATION_X,
                                0,
                                0);
                animator3.setDuration(0);
                ObjectAnimator animator4 = (ObjectAnimator) ObjectAnimator
                        .ofFloat(owner.contentView,
                                View.TRANSLATION_Y,
                                0,
                                0);
                animator4.setDuration(0);
                ObjectAnimator animator5 = (ObjectAnimator) ObjectAnimator
                        .ofFloat(owner.contentView,
                                View.ALPHA,
                                1,
                                1);
                animator5.setDuration(0);

                if (owner.animatorSet != null && owner.animatorSet.isRunning()) {
                    owner.animatorSet.cancel();
                }
                owner.animatorSet = new AnimatorSet();
                owner.animatorSet.playTogether(animator3, animator4, animator5);
                owner.animatorSet.start();
                break;
        }
    }
}
