/*
 * Reacts to the soft keyboard on the login screen. The bottom text is hidden while the keyboard
 * shows and restored when it hides. When a scroll view exists, a focus task is scheduled to run
 * 200 ms after the keyboard appears.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.os.Handler;
import android.view.View;

import com.veltevio.spirit.module.account.view.widget.SizeChangeListener;

class BottomTextVisibilityListener implements SizeChangeListener {

    final LoginBaseActivity activity;

    BottomTextVisibilityListener(LoginBaseActivity loginBaseActivity) {

        activity = loginBaseActivity;
    }

    @Override
    public void onKeyboardHidden() {
        // Each view is null-checked, so a missing view is simply skipped.
        if (activity.mBottomTextView != null) {
            activity.mBottomTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onKeyboardShown() {
        if (activity.mBottomTextView != null) {
            // INVISIBLE keeps the text's layout space, so the other views do not shift when the
            // keyboard opens.
            activity.mBottomTextView.setVisibility(View.INVISIBLE);
        }
        if (activity.mScrollView != null) {
            // The runnable is posted to the calling thread's looper and runs after 200 ms rather
            // than immediately.
            new Handler().postDelayed(new LoginFocusRunnable(this), 200);
        }
    }
}
