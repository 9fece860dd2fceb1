/*
 * Reacts to the login started from the expired-session dialog, reaching TaskReportManager and its
 * held report through the parent listener's manager field.
 */
package com.veltevio.spirit.module.task.flow;

import com.veltevio.spirit.module.common.RequestResultEvent;
import com.veltevio.user.model.LoginStateListener;
import com.garrofen.utils.log.Logger;

import org.greenrobot.eventbus.EventBus;

class LoginCallback implements LoginStateListener {
    final ExpireDialogListener parent;

    LoginCallback(ExpireDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStateChanged(int state) {
        // State 0 resends any held report with its original task, state, refresh flag and
        // callback, then posts a RequestResultEvent with count 100. State 2 drops the held report,
        // and any other state does nothing.
        if (state == 0) {
            Logger.log("GPTaskReportManager", "login success");
            if (parent.manager.pendingReport != null) {
                Logger.log("GPTaskReportManager", "have catch");
                parent.manager.report(parent.manager.pendingReport.task, parent.manager.pendingReport.state, parent.manager.pendingReport.refresh, parent.manager.pendingReport.callback);
            }
            RequestResultEvent event = new RequestResultEvent();
            event.count = 100;
            EventBus.getDefault().post(event);
        } else if (state == 2) {
            this.parent.manager.clearPending();
        }
    }
}
