/*
 * Posted after a successful banner request; on run it passes the response's banner, with the
 * splash activity as context, to BannerClickHandler.handleBannerClick().
 */
package com.veltevio.spirit.module.script.view.activity;

import com.proto.message.BannerResponse;
import com.veltevio.spirit.util.BannerClickHandler;

class AdPopupRunnable implements Runnable
{
    final BannerResponse response;
    final AdInfoCallback infoCallback;

    AdPopupRunnable(AdInfoCallback infoCallback, BannerResponse response) {
        this.infoCallback = infoCallback;
        this.response = response;
    }

    public void run() {
        BannerClickHandler.handleBannerClick(this.infoCallback.task.activity, this.response.getBanner());
    }
}
