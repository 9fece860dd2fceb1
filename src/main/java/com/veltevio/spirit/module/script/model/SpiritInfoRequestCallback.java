/*
 * Turns the request's result into SpiritManager.onInfo or onFailed, passing on whether the screens
 * should be told of new info.
 */
package com.veltevio.spirit.module.script.model;

import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;
import com.protocol.message.ScriptInfo;

/**
 * Hands the server's reply to the spirit info request back to SpiritManager; a reply that is not a
 * ScriptInfo counts as a failure.
 */
class SpiritInfoRequestCallback implements RequestCallback {
    final SpiritManager manager;
    /**
     * Set by requestInfo, so the screens are told; false for withSpiritInfo.
     */
    final boolean announce;

    SpiritInfoRequestCallback(SpiritManager manager, boolean announce) {
        this.manager = manager;
        this.announce = announce;
    }

    @Override
    public void onSuccess(RequestResult result) {
        if (result.data instanceof ScriptInfo) {
            manager.onInfo((ScriptInfo) result.data, announce);
        } else {
            // The request did go out, so sent is true and waiting callbacks get onProgress with
            // the code.
            manager.onFailed(result.errorCode, true);
        }
    }

    @Override
    public void onProgress(int uploaded, int total) {
    }

    @Override
    public void onError(RequestResult result) {
        manager.onFailed(result.errorCode, true);
    }
}
