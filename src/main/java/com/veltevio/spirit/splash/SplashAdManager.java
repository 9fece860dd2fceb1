/*
 * Stores at most one splash ad under a preferences key, as a Base64 string of the AdInfo's
 * protobuf bytes. requestSplashAd sends the request. saveAds writes either the reply's first ad
 * that has an image or an empty string. getSplashAd decodes the stored value back into a SplashAd
 * for the next start.
 */
package com.veltevio.spirit.splash;

import android.text.TextUtils;
import android.util.Base64;

import com.veltevio.spirit.util.request.SplashAdRequest;
import com.protocol.message.AdInfo;
import com.protocol.message.CustomResponse;
import com.garrofen.utils.log.Logger;
import com.garrofen.utils.prefs.PrefsUtils;

/**
 * The splash ad. Once the main screen is up the server is asked for ads (cmd 1901, see
 * StartupTask); the first one with an image is kept in the preferences and shown by the next
 * start's splash. A reply without one clears it.
 */
public class SplashAdManager {
    static final String KEY_SPLASH_AD = "SPLASH_AD";

    /**
     * The ad kept from the last reply, or null.
     */
    public static SplashAd getSplashAd() {
        // Because the default is empty, a key that was never written and an ad that was cleared
        // both read as no ad.
        String saved = PrefsUtils.getString(KEY_SPLASH_AD, "");
        if (TextUtils.isEmpty(saved)) {
            return null;
        }
        try {
            // NO_WRAP is used on both the write and the read, so the stored value stays on one
            // line. Bytes that fail to decode or parse are logged and read as no ad instead of
            // being thrown.
            return new SplashAd(AdInfo.parseFrom(Base64.decode(saved, Base64.NO_WRAP)));
        } catch (Exception e) {
            Logger.logException("SplashAdManager", e);
            return null;
        }
    }

    public static void requestSplashAd() {
        SplashAdRequest.requestSplashAd(new SplashAdCallback());
    }

    static void saveAds(CustomResponse response) {
        for (AdInfo ad : response.getAdList()) {
            // Ads without an image URL are skipped. The first ad with one is stored, and any later
            // ads are never looked at.
            if (!TextUtils.isEmpty(ad.getImageUrl())) {
                PrefsUtils.putString(KEY_SPLASH_AD, Base64.encodeToString(ad.toByteArray(), Base64.NO_WRAP));
                return;
            }
        }
        // This is reached only when no ad had an image, so the previous ad is cleared rather than
        // kept.
        PrefsUtils.putString(KEY_SPLASH_AD, "");
    }
}
