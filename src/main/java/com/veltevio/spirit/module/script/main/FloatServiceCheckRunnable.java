/*
 * Waits for the floating-view service to stop, then starts it again. Each run checks whether the
 * service is still running. If it is, the runnable schedules itself again one second later on the
 * main looper. Otherwise it sends a start intent that carries the start-float command.
 */
package com.veltevio.spirit.module.script.main;

import android.content.Intent;
import android.os.Handler;

import com.veltevio.basic_lib.support.AppUtils;
import com.veltevio.spirit.module.float_view.model.FloatViewService;
import com.garrofen.utils.log.Logger;

class FloatServiceCheckRunnable implements Runnable {

    final MainPresenter presenter;

    FloatServiceCheckRunnable(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (!AppUtils.isServiceRunningByName(presenter.view.getContext(),
                FloatViewService.class.getCanonicalName())) {
            Logger.log("MainPresenter", "float service is not running");

            Intent intent = new Intent(presenter.view.getContext(), FloatViewService.class);
            intent.putExtra("INTENT_KEY_FLOAT_COMMAND", "INTENT_VALUE_START_FLOAT");

            presenter.view.getContext().startService(intent);
        } else {
            Logger.log("MainPresenter", "float service is still running");

            // check again until the killed service has stopped
            Handler handler = new Handler(presenter.view.getContext().getMainLooper());
            // Every retry builds a new Handler and posts this same instance, with 1000 as the
            // delay in milliseconds.
            handler.postDelayed(this, 1000);
        }
    }
}
