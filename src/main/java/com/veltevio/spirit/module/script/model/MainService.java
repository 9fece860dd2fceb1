package com.veltevio.spirit.module.script.model;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.veltevio.config.IntentKeys;

/**
 * The UI process's service (route main_service). The user manager tells it of log-ins, log-outs
 * and user info changes, the script service of a script that runs or a service that stopped; each
 * of these can change the user's licence, so the spirit info is asked for again.
 */
public class MainService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && (intent.hasExtra("INTENT_KEY_USER_EVENT")
                || intent.hasExtra(IntentKeys.statusEventKey)
                || "INTENT_VALUE_ON_SCRIPT_SERVICE_STOP".equals(intent.getStringExtra("INTENT_KEY_FLOAT_COMMAND")))) {
            SpiritManager.getInstance().requestInfo();
        }
        return START_NOT_STICKY;
    }
}
