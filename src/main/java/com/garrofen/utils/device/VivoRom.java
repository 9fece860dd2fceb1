/*
 * Recognises vivo devices running Funtouch OS from build properties, optionally requiring version
 * 2.5 or newer, and opens vivo permission and battery screens. Both checks gate on manufacturer or
 * brand containing "vivo", then read the vivo OS name and version, logging every value under the
 * CheckVivoFuntouch tag; any exception is logged and yields false. openPermissionSettings hands a
 * list of candidate security-app activities to the base checker, while openBatterySettings
 * launches one fixed activity.
 */
package com.garrofen.utils.device;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garrofen.utils.AppContext;
import com.garrofen.utils.log.Logger;

/**
 * vivo的rom
 */
public class VivoRom extends BaseRomChecker {

    /**
     * 判断 vivo 手机是否为 Funtouch OS 2.5 或者更高的版本系统
     */
    public static boolean isVivoFuntouchAtLeast25() {
        boolean isFuntouch = false;

        try {
            BuildProperties buildProperties = BuildProperties.create();

            String manufacturer = buildProperties.getPropertyOrDefault("ro.product.manufacturer", ""); //厂家
            String brand = buildProperties.getPropertyOrDefault("ro.product.brand", "");                //品牌

            Logger.log("CheckVivoFuntouch", "manufacturer=" + manufacturer);
            Logger.log("CheckVivoFuntouch", "brand=" + brand);

            // Returns false early unless manufacturer or brand contains "vivo" ignoring case, so
            // the property reads below are skipped on other devices.
            if ((TextUtils.isEmpty(manufacturer) || !manufacturer.toLowerCase().contains("vivo")) &&
                    (TextUtils.isEmpty(brand) || !brand.toLowerCase().contains("vivo"))) {
                return false;
            }

            String vivoName = buildProperties.getPropertyOrDefault("ro.vivo.os.name", "");  // vivo系统名字
            String vivoVersion = buildProperties.getPropertyOrDefault("ro.vivo.os.version", "");    //vivo系统版本号

            Logger.log("CheckVivoFuntouch", "osName=" + vivoName);
            Logger.log("CheckVivoFuntouch", "osVersion=" + vivoVersion);

            // All four parts must hold. The version test is a case-insensitive lexicographic
            // compare: "2.5" gives 0 and "3.0" is positive, so both are true, while "2.0" is
            // negative because '0' sorts before '5'.
            if (!TextUtils.isEmpty(vivoName) && vivoName.toLowerCase().contains("funtouch") &&
                    !TextUtils.isEmpty(vivoVersion) && vivoVersion.compareToIgnoreCase("2.5") >= 0) {
                isFuntouch = true;
            }
        } catch (Exception e) {
            Logger.logException("CheckVivoFuntouch", e);
        }

        return isFuntouch;
    }

    /**
     * 是否是vivo的Funtouch Os
     */
    public static boolean isVivoFuntouch() {
        boolean isFuntouch = false;

        try {
            BuildProperties buildProperties = BuildProperties.create();

            String manufacturer = buildProperties.getPropertyOrDefault("ro.product.manufacturer", ""); //厂家
            String brand = buildProperties.getPropertyOrDefault("ro.product.brand", "");                //品牌

            Logger.log("CheckVivoFuntouch", "manufacturer=" + manufacturer);
            Logger.log("CheckVivoFuntouch", "brand=" + brand);

            if ((TextUtils.isEmpty(manufacturer) || !manufacturer.toLowerCase().contains("vivo")) &&
                    (TextUtils.isEmpty(brand) || !brand.toLowerCase().contains("vivo"))) {
                return false;
            }

            String vivoName = buildProperties.getPropertyOrDefault("ro.vivo.os.name", "");  // vivo系统名字
            String vivoVersion = buildProperties.getPropertyOrDefault("ro.vivo.os.version", "");    //vivo系统版本号

            Logger.log("CheckVivoFuntouch", "osName=" + vivoName);
            Logger.log("CheckVivoFuntouch", "osVersion=" + vivoVersion);

            // Unlike isVivoFuntouchAtLeast25, only the name is tested here; vivoVersion is read
            // and logged but does not affect the result.
            if (!TextUtils.isEmpty(vivoName) && vivoName.toLowerCase().contains("funtouch")) {
                isFuntouch = true;
            }
        } catch (Exception e) {
            Logger.logException("CheckVivoFuntouch", e);
        }

        return isFuntouch;
    }


    /**
     * Each row is a package and activity class pair, passed to openFirstAvailableActivity in the
     * order listed; the first row targets the vivo permission manager and the next two target the
     * iqoo.secure app.
     */
    public static void openPermissionSettings(Context ctx) {
        String[][] arrayName = new String[][]{
                {"com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity"},
                {"com.iqoo.secure", "com.iqoo.secure.safeguard.PurviewTabActivity"},
                {"com.iqoo.secure", "com.iqoo.secure.MainGuideActivity"},
        };

        openFirstAvailableActivity(ctx, arrayName);
    }

    /**
     * 打开电池页面
     */
    public static void openBatterySettings() {
        try {
            Intent intent = new Intent();
            intent.setClassName("com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity");
            // NEW_TASK is set unconditionally because the activity is started from
            // AppContext.getContext() rather than from a caller's Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
            Logger.log("CheckVivoFuntouch", "doOpenVivoBatterySetting succ");
        } catch (Exception e) {
            Logger.logException("CheckVivoFuntouch", e);
        }
    }
}
