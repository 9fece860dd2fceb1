/*
 * Runnable posted by requestAdInfo(): it shows the loading dialog, then requests the market banner
 * for the splash ad's banner id, with AdInfoCallback receiving the response.
 */
package com.veltevio.spirit.module.script.view.activity;

import com.veltevio.spirit.util.request.MarketBannerRequest;

class AdInfoLoadTask implements Runnable
{
    final SplashActivity activity;

    AdInfoLoadTask(SplashActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.showLoadingDialog();
        MarketBannerRequest.requestMarketBanner(this.activity.splashAd.adInfo.getBannerId(), new AdInfoCallback(this));
    }
}
