/*
 * Stops the repeating refresh animation at a turn boundary once the holder reports the honey
 * balance loaded.
 */
package com.veltevio.spirit.module.task.view.widget;

import android.view.animation.Animation;

/**
 * Keeps the honey refresh button turning until the balance has been reloaded: at the end of each
 * turn it stops the animation once the holder's honeyLoaded is set.
 */
class RefreshAnimationListener implements Animation.AnimationListener {
    final HoneyButtonHolder holder;

    RefreshAnimationListener(HoneyButtonHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Checked only at a repeat, so the button always finishes its current turn before
        // stopping. The null check skips a holder whose button is not set.
        if (holder.honeyLoaded && holder.refreshButton != null) {
            holder.refreshButton.clearAnimation();
        }
    }
}
