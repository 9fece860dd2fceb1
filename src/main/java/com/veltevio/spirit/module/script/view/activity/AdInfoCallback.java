/*
 * Receives the market-banner response requested by AdInfoLoadTask. Both outcomes first close the
 * loading dialog; success with a banner leaves for MainActivity and posts the banner action, while
 * an error posts the retry dialog.
 */
package com.veltevio.spirit.module.script.view.activity;

import com.proto.message.BannerResponse;
import com.veltevio.net.dispatch.RequestResult;
import com.veltevio.net.dispatch.ResponseCallback;

class AdInfoCallback implements ResponseCallback
{
    final AdInfoLoadTask task;

    AdInfoCallback(AdInfoLoadTask task) {
        this.task = task;
    }

    public void onProgress(int current, int total) {
    }

    public void onSuccess(RequestResult result) {
        this.task.activity.dismissLoadingDialog();
        BannerResponse response = (BannerResponse)result.data;
        // Only result 0 with a non-null banner goes on; any other response does nothing beyond
        // closing the dialog.
        if(response.getResult() == 0 && response.getBanner() != null) {
            this.task.activity.jumpToMain();
            // The banner action runs later from the handler queue, after jumpToMain() has started
            // MainActivity.
            this.task.activity.handler.post(new AdPopupRunnable(this, response));
        }

    }

    public void onError(RequestResult result) {
        this.task.activity.dismissLoadingDialog();
        this.task.activity.handler.post(new RequestRetryRunnable(this));
    }
}
