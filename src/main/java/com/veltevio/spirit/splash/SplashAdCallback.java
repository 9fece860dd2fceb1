/*
 * Receives the reply to the splash-ad request. A CustomResponse reply passes its ad list to
 * SplashAdManager.saveAds, while an error is only logged and leaves the stored ad as it was.
 */
package com.veltevio.spirit.splash;

import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;
import com.protocol.message.CustomResponse;
import com.garrofen.utils.log.Logger;

/**
 * Keeps the ads of the server's reply; on a failure the ad kept before stays.
 */
class SplashAdCallback implements RequestCallback {

    @Override
    public void onSuccess(RequestResult result) {
        // Any other kind of result data is ignored, so the stored ad is not changed in that case
        // either.
        if (result.data instanceof CustomResponse) {
            SplashAdManager.saveAds((CustomResponse) result.data);
        }
    }

    @Override
    public void onProgress(int uploaded, int total) {
    }

    @Override
    public void onError(RequestResult result) {
        Logger.log("SplashAdManager", "splash ad request failed: " + result.errorCode);
    }
}
