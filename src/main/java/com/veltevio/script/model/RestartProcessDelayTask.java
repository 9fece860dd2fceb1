/*
 * Scheduled ten seconds after the stop-script-or-process command; it sends event 110002 with true
 * to the float view manager, then calls safeDestroy.
 */
package com.veltevio.script.model;

import com.veltevio.basic_lib.floatview.FloatViewController;

class RestartProcessDelayTask implements Runnable {

    final ScriptService service;

    RestartProcessDelayTask(ScriptService service) {
        this.service = service;
    }

    @Override
    public void run() {
        FloatViewController.getInstance().getCurrentManager().sendEvent(110002, true);
        service.safeDestroy();
    }

}
