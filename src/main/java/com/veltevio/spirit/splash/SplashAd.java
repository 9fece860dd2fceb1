/*
 * Wraps one AdInfo for the splash and copies its image URL into a field once, when it is built.
 */
package com.veltevio.spirit.splash;

import com.protocol.message.AdInfo;

/**
 * The ad the splash shows: what the server said of it and the image to load.
 */
public class SplashAd {
    public final AdInfo adInfo;
    public final String imageUrl;

    SplashAd(AdInfo adInfo) {
        this.adInfo = adInfo;
        this.imageUrl = adInfo.getImageUrl();
    }
}
