/*
 * Turns a banner click into navigation chosen by the banner's data type value. Only value 102 does
 * anything: it opens a web view with the banner's title and url. Any other value is only logged.
 */
package com.veltevio.spirit.util;

import android.content.Context;

import com.protocol.message.Banner;
import com.veltevio.spirit.module.common.ViewJumpManager;
import com.spirit.app.R;
import com.garrofen.utils.ToastUtils;
import com.garrofen.utils.log.Logger;

public class BannerClickHandler {
    public static void handleBannerClick(Context context, Banner banner) {
        // Position -1 is passed when the caller has no position.
        handleBannerClickAt(context, banner, -1);
    }

    public static void handleBannerClickAt(Context context, Banner banner, int position) {
        if (null != banner) {
            // Any exception thrown while reading or routing the banner, such as a null data type,
            // is logged and shown as the lower-version toast instead of propagating; a null banner
            // does nothing at all.
            try {
                Logger.debug("BannerClickEvent", "dataType==>" + banner.getDataType().getValue());
                Logger.debug("BannerClickEvent", "BannerId==>" + banner.getBannerId());

                switch (banner.getDataType().getValue()) {
                    // WEB
                    case 102:
                        ViewJumpManager.openWebView(context, banner.getTitle(), banner.getUrl());
                        break;
                    default:
                        Logger.debug("BannerClickEvent", "banner dataType 解析不了");
                        break;
                }
            } catch (Exception e) {
                Logger.debug("BannerClickEvent", "Banner click Exception");
                ToastUtils.showResTextGlobal(R.string.lower_version_tip);
                e.printStackTrace();
            }
        }
    }
}
