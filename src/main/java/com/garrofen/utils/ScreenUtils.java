/*
 * Reports screen size and density, converts dp and sp to pixels, and checks for a navigation bar.
 * Each size or density getter first calls updateScreenMetrics, which reads the default display
 * again through the application context. It stores the results in shared static fields before the
 * value is returned. On API 23 and later, the stored width and height are then aligned with the
 * physical resolution of a supported display mode, unless isSpecialDevice excludes the model. The
 * Context overloads of the size getters ignore their argument.
 */
package com.garrofen.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.garrofen.utils.log.Logger;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 屏幕工具类。
 */
public class ScreenUtils {

    private static int screenWidth;
    private static int screenHeight;
    private static float density;

    /**
     * @return 密度
     */
    public static float getDensity() {
        updateScreenMetrics();
        return density;
    }

    /**
     * @return 屏幕宽度
     */
    public static int getScreenWidth() {
        updateScreenMetrics();
        return screenWidth;
    }

    /**
     * @return 屏幕高度
     */
    public static int getScreenHeight() {
        updateScreenMetrics();
        return screenHeight;
    }

    /**
     * Needs AppContext to hold a context. It rewrites all three static fields on each call, so
     * each getter returns values read at the moment of the call.
     */
    private static void updateScreenMetrics() {
        WindowManager wm = (WindowManager) AppContext.getContext()
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics, available from API 17, includes the system bar areas; older versions
        // fall back to getMetrics.
        if (Build.VERSION.SDK_INT >= 17) {
            wm.getDefaultDisplay().getRealMetrics(dm);//宽度包含状态栏等。
        }else {
            wm.getDefaultDisplay().getMetrics(dm);
        }

        density = dm.density;
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        Logger.log("ScreenUtils", String.format(Locale.ENGLISH, "0, mScreenHeight=%d, mScreenWidth=%d",
                screenHeight, screenWidth));

        // 用第一个边长匹配的显示模式的物理分辨率修正屏幕宽高
        if (Build.VERSION.SDK_INT >= 23 && !isSpecialDevice()) {
            Display.Mode[] modes = wm.getDefaultDisplay().getSupportedModes();
            if (modes == null)
                return;

            // Takes the first mode that shares any side with the current values and adopts that
            // mode's dimensions. For example, with metrics of 1080 wide by 2200 high and a mode of
            // 2340 by 1080, neither 2340 nor 1080 equals 2200. But the width 1080 equals the mode
            // height, so the height becomes 2340 and the width stays 1080.
            for (Display.Mode mode : modes) {
                boolean mode1 = false;
                int width = mode.getPhysicalWidth();
                int height = mode.getPhysicalHeight();

                // In effect the first two branches leave the values unchanged; they only mark a
                // match so that the loop stops.
                if (screenHeight == height) {
                    screenHeight = height;
                    screenWidth = width;
                    mode1 = true;
                } else if (screenHeight == width) {
                    screenHeight = width;
                    screenWidth = height;
                    mode1 = true;
                } else if (screenWidth == height) {
                    screenHeight = width;
                    screenWidth = height;
                    mode1 = true;
                } else if (screenWidth == width) {
                    screenHeight = height;
                    screenWidth = width;
                    mode1 = true;
                }
                if (mode1) {
                    break;
                }
            }
        }
    }

    /**
     * 这些机型不做物理分辨率修正。
     */
    private static boolean isSpecialDevice() {
        // The model name is upper-cased before matching, so a match on either listed substring
        // ignores case.
        if (!TextUtils.isEmpty(Build.MODEL) && (
                    Build.MODEL.toUpperCase().contains("LG-H961N")
                ||  Build.MODEL.toUpperCase().contains("VS990")
        )) {
            return true;
        }
        return false;
    }

    /**
     * 将dp值转换为相应的像素值，理论上dp应该设计时的目标手机的dp值。
     *
     * @param context Context。
     * @param dpVal   dp值。
     * @return 像素值。
     */
    public static float dpToPx(Context context, float dpVal) {
        // Returns -1 for a null context instead of converting.
        return context == null ? -1 : TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources()
                        .getDisplayMetrics());
    }

    public static int dpToPxInt(Context context, float dpVal) {
        // Rounds to the nearest pixel by adding 0.5 before truncating. For example, 1.5 dp at
        // density 2.75 gives 4.125, then 4.625, then 4. A null context gives -1 + 0.5, which
        // truncates to 0.
        return (int) (dpToPx(context, dpVal) + 0.5f);
    }

    public static float spToPx(Resources res, float spVal) {
        // scaledDensity includes the user's font scale, so 14 sp at 3.0 gives 42 px.
        final float scaledDensity = res.getDisplayMetrics().scaledDensity;
        return spVal * scaledDensity;
    }

    public static int getScreenWidth(Context context) {
        return getScreenWidth();
    }

    public static int getScreenHeight(Context context) {
        return getScreenHeight();
    }

    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        // This is the framework resource default; an identifier of 0 means the resource is
        // missing, which counts as no navigation bar.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavBar = resourceId > 0 ? res.getBoolean(resourceId) : false;
        try {
            // SystemProperties is not in the public SDK, so its static get is reached by
            // reflection; invoke ignores the receiver for a static method.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");

            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");

            // A property value of 1 means hardware keys, so no bar, and 0 forces a bar; any other
            // value keeps the resource answer.
            if ("1".equals(navBarOverride)) {
                hasNavBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavBar = true;
            }

        }catch (Exception e) {
            // If reflection fails, the resource value is returned unchanged.
            Logger.log("ScreenUtils", e);
        }

        return hasNavBar;
    }
}
