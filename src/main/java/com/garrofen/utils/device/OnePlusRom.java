/*
 * Detects a OnePlus device from two OTA version properties and opens the system
 * background-optimization settings screen.
 */
package com.garrofen.utils.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 一加手机判断
 */
public class OnePlusRom extends BaseRomChecker {

    /**
     * 是否是一加手机
     */
    public static boolean isOnePlus() {
        boolean isOnePlus = false;

        try {
            BuildProperties buildProperties = BuildProperties.create();

            String otaVersionTip = buildProperties.getPropertyOrDefault("persist.sys.version.ota", "");
            String buildVersionOtap = buildProperties.getPropertyOrDefault("ro.build.version.ota", "");            //版本号

            // Either property containing "oneplus", in any letter case, is enough; any exception
            // while reading properties is swallowed and leaves the result false.
            if (otaVersionTip.toLowerCase().contains("oneplus") || buildVersionOtap.toLowerCase().contains("oneplus")) {
                isOnePlus = true;
            }
        } catch (Exception e) {
        }

        return isOnePlus;
    }

    /**
     * 打开后台优化设置
     */
    public static void openBackgroundOptimize(Context ct) {
        Intent intent = new Intent("com.android.settings.action.BACKGROUND_OPTIMIZE");
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(ct instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ct.startActivity(intent);
    }
}
