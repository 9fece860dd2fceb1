/*
 * Background form of ManufacturerChecker.checkManufacturer: it runs the same key-by-key rule
 * matching off the caller's thread and stores the outcome in the checker's cached flags. It then
 * posts a success or failure notifier to the handler, so the callback runs on the handler's
 * thread.
 */
package com.veltevio.basic_lib.support;

import android.os.Handler;

import java.util.Iterator;

import org.json.JSONObject;

final class ManufacturerCheckTask implements Runnable {
    final Handler handler;
    final ResultCallback callback;

    ManufacturerCheckTask(Handler handler, ResultCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }


    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(ManufacturerChecker.readConfigJson());
            Iterator keys = jsonObject.keys();
            while (keys.hasNext()) {
                final String key = (String) keys.next();
                if (ManufacturerChecker.matchRule(jsonObject, key)) {
                    // Flags are set before posting, so the callback and any later check already
                    // see the cached result.
                    ManufacturerChecker.checked = true;
                    ManufacturerChecker.matched = true;
                    // 成功
                    handler.post(new SuccessNotifier(this));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // ignore
        }

        // Reached when no key matches and after any read or parse error.
        ManufacturerChecker.checked = true;
        ManufacturerChecker.matched = false;
        // 失败
        handler.post(new FailureNotifier(this));
    }
}
