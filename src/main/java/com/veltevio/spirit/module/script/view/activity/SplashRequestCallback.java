/*
 * Completion callback for the ScriptConfig.fetchConfig() call in SplashActivity.onCreate();
 * onComplete() logs, then runs the splash setup steps, since showSplashView() needs the ad data
 * and views the earlier two provide.
 */
package com.veltevio.spirit.module.script.view.activity;

import com.veltevio.spirit.module.ActionCallback;
import com.garrofen.utils.log.Logger;

class SplashRequestCallback implements ActionCallback
{
    final SplashActivity activity;

    SplashRequestCallback(SplashActivity activity) {
        this.activity = activity;
    }

    public void onComplete() {
        Logger.log("SplashActivity", "onRequestFinish");
        this.activity.readSplashAd();
        this.activity.bindViews();
        this.activity.showSplashView();
    }
}
