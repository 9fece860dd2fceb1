/*
 * Handles the float permission dialog button. It runs the caller's action, then schedules a jump
 * to the home screen at 200 ms and a permission recheck at 600 ms on the shared main handler, and
 * finally calls goBack on the local dialog manager.
 */
package com.veltevio.script.floatpermission;

import android.content.Context;
import android.view.View;

import com.veltevio.basic_lib.floatview.LocalFloatViewManager;

final class PermissionRetryClickListener implements View.OnClickListener {

    final Runnable action;

    final Context context;

    PermissionRetryClickListener(Runnable action, Context context) {
        this.action = action;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        action.run();
        FloatPermissionHelper.getMainHandler().postDelayed(new HomeLaunchRunnable(this), 200L);
        FloatPermissionHelper.getMainHandler().postDelayed(new FloatCheckRunnable(this), 600L);
        // goBack runs synchronously right after the two posts, so it happens before either delayed
        // step.
        LocalFloatViewManager.getInstance().goBack();
    }
}
