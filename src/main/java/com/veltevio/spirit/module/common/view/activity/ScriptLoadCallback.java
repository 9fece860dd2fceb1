/*
 * Receives the result of EmptyNoNetActivity's script-info request. It writes back to the
 * activity's loading flag and state layout; onStart and onProgress also clear loading and show the
 * empty view.
 */
package com.veltevio.spirit.module.common.view.activity;

import com.veltevio.script.model.ScriptEvent;
import com.veltevio.script.model.ScriptEventMessage;
import com.veltevio.spirit.module.ResultCallback;
import com.veltevio.spirit.module.common.ViewJumpManager;
import com.protocol.message.ScriptInfo;

class ScriptLoadCallback implements ResultCallback {
    final EmptyNoNetActivity activity;

    ScriptLoadCallback(EmptyNoNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object t) {
        // The result is cast without a check, so anything other than a ScriptInfo throws
        // ClassCastException here.
        handleResult((ScriptInfo) t);
    }

    /**
     * Runs the login check, posts SCRIPT_INFO_UPDATE on EventBus and then closes the screen; the
     * scriptInfo argument itself is not read.
     */
    public void handleResult(ScriptInfo scriptInfo) {
        ViewJumpManager.checkLoginThenRun(activity, true);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ScriptEventMessage().setEvent(ScriptEvent.SCRIPT_INFO_UPDATE));
        activity.finish();
        activity.loading = false;
    }

    @Override
    public void onStart() {
        activity.loading = false;
        activity.stateLayout.showEmpty();
    }

    @Override
    public void onProgress(int progress) {
        activity.loading = false;
        activity.stateLayout.showEmpty();
    }
}
