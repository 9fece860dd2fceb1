/*
 * Background job for scheduleUpdateCheck that requests an update only when shouldCheckUpdate
 * allows it; that call also records the check time.
 */
package com.veltevio.spirit.module.common;

import android.content.Context;

final class UpdateCheckTask implements Runnable {
    final Context context;

    UpdateCheckTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if(AppUpdateManager.shouldCheckUpdate()) {
            AppUpdateManager.checkForUpdate(new UpdateCheckCallback(this));
        }
    }
}
