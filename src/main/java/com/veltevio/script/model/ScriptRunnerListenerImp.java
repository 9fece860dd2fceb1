/*
 * Routes each intent from the script runner by its action: UI-filter notices go out as broadcasts,
 * and all others go to the engine listener the service holds.
 */
package com.veltevio.script.model;

import android.content.Intent;

import com.fenbevik.config.ScriptRunner;
import com.fenbevik.config.ScriptRunnerListener;

/**
 * The script service's end of ScriptRunner. What the script runner sends (start the engine, a step
 * is finished, hide or show the script page) goes to the service's engine listener; the service's
 * notices for the script UI (ACTION_SCRIPT_UI_FILTER, from notifyUiProcess) are broadcast to the
 * UI process.
 */
public class ScriptRunnerListenerImp implements ScriptRunnerListener {

    final ScriptService service;

    public ScriptRunnerListenerImp(ScriptService service) {
        this.service = service;
    }

    @Override
    public void onCallback(Intent intent) {
        // The UI-filter action is tested first, so those notices reach the UI process even before
        // the engine listener exists.
        if (ScriptRunner.ACTION_SCRIPT_UI_FILTER.equals(intent.getAction())) {
            service.sendBroadcast(intent);
        } else if (service.shellRunner != null) {
            // Reads service.shellRunner on every call, so a listener replaced by a later start is
            // picked up.
            service.shellRunner.onCallback(intent);
        } else {
            // shellRunner is null until ScriptStartTask has run; intents that arrive earlier are
            // logged and dropped.
            ScriptService.logScript("ScriptService", "no engine listener for the script runner's intent");
        }
    }
}
