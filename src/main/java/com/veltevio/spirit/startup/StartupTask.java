/*
 * Startup hook whose one job is to request the ad that the next launch's splash will show.
 */
package com.veltevio.spirit.startup;

import com.veltevio.spirit.splash.SplashAdManager;

/**
 * Work for after the main screen's start (InitManager.initialize, once the parser for the app's
 * own replies is set): fetches the ad the next splash shows.
 */
public class StartupTask {

    public static void run() {
        SplashAdManager.requestSplashAd();
    }
}
