/*
 * Bridges the config request to ScriptConfig: it saves the reply when it has the expected type and
 * always ends the wait.
 */
package com.veltevio.spirit.module.script.model;

import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;
import com.veltevio.spirit.module.ActionCallback;
import com.protocol.message.SpiritConfig;
import com.garrofen.utils.log.Logger;

/**
 * Stores the spirit config the server sent, then lets the waiting screen go on; a failed fetch
 * lets it go on too.
 */
class ConfigRequestCallback implements RequestCallback {
    final ScriptConfig config;
    final ActionCallback callback;

    ConfigRequestCallback(ScriptConfig config, ActionCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onSuccess(RequestResult result) {
        // A reply of any other type saves nothing, so the values from the last fetch stay.
        if (result.data instanceof SpiritConfig) {
            config.saveConfig((SpiritConfig) result.data);
        }
        // Both onSuccess and onError call onComplete once, so the waiting screen goes on whether
        // the fetch worked or not.
        callback.onComplete();
    }

    @Override
    public void onProgress(int uploaded, int total) {
    }

    @Override
    public void onError(RequestResult result) {
        // The error code is only logged; the screen is not told of the failure.
        Logger.log("ScriptConfig", "fetch config failed: " + result.errorCode);
        callback.onComplete();
    }
}
