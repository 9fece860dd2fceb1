/*
 * Started, never bound. Each start intent is decoded in two passes: first any user event becomes a
 * listener notification in this process, then any licence-relevant change triggers a fresh spirit
 * info request. Events from other processes reach the UI process's listeners and cached info this
 * way.
 */
package com.veltevio.spirit.module.script.model;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.veltevio.config.IntentKeys;
import com.veltevio.user.model.UserManager;

/**
 * The UI process's service (route main_service). The user manager tells it of log-ins, log-outs
 * and user info changes, the script service of a script that runs or a service that stopped; each
 * of these can change the user's licence, so the spirit info is asked for again. User events also
 * reach this process's user listeners, as FloatViewService does for its own.
 */
public class MainService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so binding is refused; callers reach it only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null event and skips both passes.
        String userEvent = intent == null ? null : intent.getStringExtra("INTENT_KEY_USER_EVENT");
        // The intent strings map to listener codes 1 (log-in), 2 (log-out) and 3 (info change);
        // other values notify no one.
        if ("INTENT_VALUE_LOGIN_IN".equals(userEvent)) {
            UserManager.getInstance().notifyListeners(1);
        } else if ("INTENT_VALUE_LOGIN_OUT".equals(userEvent)) {
            UserManager.getInstance().notifyListeners(2);
        } else if ("INTENT_VALUE_USER_INFO_CHANGE".equals(userEvent)) {
            UserManager.getInstance().notifyListeners(3);
        }
        // The key's presence is enough here, so even an unknown user event value, any status event
        // ordinal or the stop command refreshes the info.
        if (intent != null && (intent.hasExtra("INTENT_KEY_USER_EVENT")
                || intent.hasExtra(IntentKeys.statusEventKey)
                || "INTENT_VALUE_ON_SCRIPT_SERVICE_STOP".equals(intent.getStringExtra("INTENT_KEY_FLOAT_COMMAND")))) {
            SpiritManager.getInstance().requestInfo();
        }
        // START_NOT_STICKY means the system does not recreate this service with a null intent
        // after killing it.
        return START_NOT_STICKY;
    }
}
