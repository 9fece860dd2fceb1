/*
 * Scheduled ten seconds after the stop-script command; it sends event 110002 with true to the
 * float view manager, then calls safeDestroy.
 */
package com.veltevio.script.model;

import com.veltevio.basic_lib.floatview.FloatViewController;

class StopProcessDelayTask implements Runnable {

    final ScriptService service;

    StopProcessDelayTask(ScriptService service) {
        this.service = service;
    }

    @Override
    public void run() {
        FloatViewController.getInstance().getCurrentManager().sendEvent(110002, true);
        service.safeDestroy();
    }
}
