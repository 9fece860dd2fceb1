/*
 * Runs when the retract animation that showRunning starts finishes or is cancelled. Either
 * callback hides the root and narrows the content view to one button width. It then clears each
 * button's top margin and subtracts savedX from its left margin, pushes the layout through
 * updateView, and posts a runnable that shows the root and restarts the idle-hide timer.
 */
package com.veltevio.spirit.module.float_view.small_point;

import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.veltevio.basic_lib.floatview.GlobalFloatViewManager;
import com.garrofen.utils.ScreenUtils;

/**
 * After the retract, shrinks the window back to one button and undoes the margins added by expand.
 * The cancel path does the same work as the end path; the end callback that follows a cancel is skipped.
 */
class HideAnimatorListener implements android.animation.Animator.AnimatorListener {
    final SmallPointView owner;
    /**
     * Set only by onAnimationCancel and cleared by the next onAnimationEnd. Android's Animator
     * delivers onAnimationEnd after onAnimationCancel, so this flag keeps the relayout from
     * running twice.
     */
    private boolean cancelled;

    HideAnimatorListener(SmallPointView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(android.animation.Animator animation) {

    }

    @Override
    public void onAnimationEnd(android.animation.Animator animation) {
        if (cancelled) {
            cancelled = false;
            return;
        }
        // The root stays invisible while the window shrinks. The posted runnable makes it visible
        // again only after the updateView below has been queued.
        owner.rootView.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) owner.contentView
                .getLayoutParams();
        lp.width = ScreenUtils.dpToPxInt(owner.getContext(), owner.buttonSize);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        for (View button : owner.buttons) {
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) button
                    .getLayoutParams();
            p.topMargin = 0;
            // This undoes the "leftMargin += savedX" in expand, so savedX must not have changed in
            // between. For example, with savedX 300 a margin of 0 becomes 300 on expand and
            // returns to 0 here.
            p.leftMargin -= SmallPointView.savedX;
        }

        GlobalFloatViewManager.getInstance().updateView(owner);

        // Posting instead of showing at once lets the window-size change apply before the view
        // reappears.
        GlobalFloatViewManager.getInstance().post(new ShowAfterHideRunnable(this));
    }

    @Override
    public void onAnimationCancel(android.animation.Animator animation) {
        cancelled = true;
        owner.rootView.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) owner.contentView
                .getLayoutParams();
        lp.width = ScreenUtils.dpToPxInt(owner.getContext(), owner.buttonSize);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        for (View button : owner.buttons) {
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) button
                    .getLayoutParams();
            p.topMargin = 0;
            p.leftMargin -= SmallPointView.savedX;
        }

        GlobalFloatViewManager.getInstance().updateView(owner);

        GlobalFloatViewManager.getInstance().post(new ShowAfterCancelRunnable(this));
    }

    @Override
    public void onAnimationRepeat(android.animation.Animator animation) {

    }
}
