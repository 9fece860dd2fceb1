/*
 * Recognises OPPO devices running ColorOS v3.0 or later from build properties, and opens ColorOS
 * security-center screens. isOppo first gates on manufacturer or brand, then checks the ColorOS
 * version, logging each value it reads under the OppoCheck tag. Both open methods report success
 * as a boolean, and openFloatWindowGuide tries a newer activity path before an older one.
 */
package com.garrofen.utils.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garrofen.utils.AppProcessUtils;
import com.garrofen.utils.log.Logger;

/**
 * 判断oppo是否是color os检查器
 */
public class OppoRom extends BaseRomChecker {

    /**
     * 是否是 oppo Color os
     */
    public static boolean isOppo() {
        boolean isColorOs = false;

        try {
            BuildProperties buildProperties = BuildProperties.create();

            String manufacturer = buildProperties.getPropertyOrDefault("ro.product.manufacturer", ""); //厂家
            String brand = buildProperties.getPropertyOrDefault("ro.product.brand", "");                //品牌

            Logger.log("OppoCheck", "manufacturer=" + manufacturer);
            Logger.log("OppoCheck", "brand=" + brand);

            // Returns early unless manufacturer or brand contains "oppo" ignoring case; for
            // example, manufacturer "OPPO" with an empty brand passes, while both empty fail.
            if ((TextUtils.isEmpty(manufacturer) || !manufacturer.toLowerCase().contains("oppo")) &&
                    (TextUtils.isEmpty(brand) || !brand.toLowerCase().contains("oppo"))) {
                return false;
            }

            // osName is only logged; the decision rests on osVersion alone.
            String osName = buildProperties.getPropertyOrDefault("ro.rom.different.version", "");  // os 操作系统名字
            String osVersion = buildProperties.getPropertyOrDefault("ro.build.version.opporom", "");    //  color os版本号

            Logger.log("OppoCheck", "osName=" + osName);
            Logger.log("OppoCheck", "osVersion=" + osVersion);

            // The comparison is lexicographic per character, not numeric: "V3.0" gives 0 and
            // "V5.2" gives a positive value, so both are true, while "V2.1" is negative because
            // '2' sorts before '3'.
            if (!TextUtils.isEmpty(osVersion) && osVersion.compareToIgnoreCase("v3.0") >= 0) {
                isColorOs = true;
            }
        } catch (Exception e) {
            Logger.logException("OppoCheck", e);
        }

        return isColorOs;
    }

    /**
     * 打开悬浮窗权限页面
     */
    public static boolean openFloatWindowGuide(Context ctx) {
        boolean succ = true;
        try {
            Intent intent = new Intent();
            intent.setAction("action.coloros.safecenter.FloatWindowListActivity");
            intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity");

            // NEW_TASK is required when ctx is not an Activity; setFlags replaces any flags on
            // this fresh intent.
            if(!(ctx instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            ctx.startActivity(intent);
            Logger.log("OppoCheck", "openOppoGuide_toTargetPage succ");
        } catch (Exception e1) {
            Logger.logException("OppoCheck", e1);
            // 跳转失败, 尝试旧版安全中心(com.coloros.safecenter)的悬浮窗页面
            try {

                // Reached only when the first startActivity threw; this intent names the class
                // without setting an action, and if it also fails the method returns false.
                Intent intent = new Intent();

                intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");

                if(!(ctx instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                ctx.startActivity(intent);
            } catch (Exception e2) {
                Logger.logException("OppoCheck", e2);
                succ = false;
            }
        }

        return succ;
    }

    /**
     *
     * 打开主页面
     * 跳转到 安全中心(com.coloros.safecenter)
     */
    public static boolean openMainPage(Context ctx) {
        boolean succ = true;

        try {
            // Any exception from launchApp is logged and turned into a false result instead of
            // propagating.
            AppProcessUtils.launchApp("com.coloros.safecenter", ctx);
            Logger.log("OppoCheck", "openOppoGuide_toMainPage succ");
        } catch (Exception e1) {
            Logger.logException("OppoCheck", e1);
            succ = false;
        }

        return succ;
    }
}
