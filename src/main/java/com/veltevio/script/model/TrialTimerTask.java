/*
 * Each run subtracts 10 * 1000 from the service's trialTimeLeft and logs it. Once the value is at
 * or below zero, it stops the engine, sets trialExpired and cancels itself. For example, 25000
 * left expires on the third run (15000, 5000, -5000).
 */
package com.veltevio.script.model;

import com.garrofen.utils.AppContext;
import com.fenbevik.engine.ScriptEngineRunnerProxy;

import java.util.TimerTask;

class TrialTimerTask extends TimerTask {

    final ScriptService service;

    TrialTimerTask(ScriptService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.trialTimeLeft -= 10 * 1000L;
        ScriptService.logScript("ScriptService", "Check Trial Time:" + service.trialTimeLeft);
        if (service.trialTimeLeft <= 0) {
            ScriptEngineRunnerProxy.newInstance(AppContext.getContext()).doStop();
            service.trialExpired = true;
            cancel();
        }
    }

}
