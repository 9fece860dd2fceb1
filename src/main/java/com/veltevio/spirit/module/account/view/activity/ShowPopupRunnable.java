/*
 * Shows the login popup directly below the user id input. It runs as a posted task and reads the
 * anchor's position in the window at that time.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.Gravity;
import android.view.View;

import com.spirit.app.R;

class ShowPopupRunnable implements Runnable {

    final LoginBaseActivity activity;

    ShowPopupRunnable(LoginBaseActivity loginBaseActivity) {

        activity = loginBaseActivity;
    }

    @Override
    public void run() {
        View anchor = activity.findViewById(R.id.activity_login_input_user_id);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // With Gravity.TOP, y is the anchor's top in the window plus its height, which puts the
        // popup at the input's bottom edge. For example, a top of 300 and a height of 120 give y =
        // 420.
        activity.popupWindow.showAtLocation(anchor, Gravity.TOP, 0, location[1] + anchor.getHeight());
    }
}
