/*
 * Compares the device screen with a list of Resolution entries, picks the smallest entry and
 * estimates a density from a short side length.
 */
package com.veltevio.script.model;

import android.content.Context;

import com.garrofen.utils.ScreenUtils;
import com.protocol.model.Resolution;

import java.util.List;

/**
 * Screen resolutions a script supports, compared without regard to orientation: 720x1280 and
 * 1280x720 are the same resolution.
 */
public class ResolutionUtils {

    /** Whether this device's full screen size is one of the listed resolutions. */
    public static boolean hasMatchingResolution(Context context, List resolutions) {
        return containsResolution(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context), resolutions);
    }

    public static boolean containsResolution(int width, int height, List resolutions) {
        // A null list and an empty list both give false.
        if (resolutions == null) {
            return false;
        }
        for (Object item : resolutions) {
            Resolution resolution = (Resolution) item;
            // Short side is compared with short side and long side with long side, so a 1280x720
            // screen matches a listed 720x1280.
            if (Math.min(width, height) == Math.min(resolution.getWidth(), resolution.getHeight())
                    && Math.max(width, height) == Math.max(resolution.getWidth(), resolution.getHeight())) {
                return true;
            }
        }
        return false;
    }

    /** The listed resolution with the fewest pixels, or null for an empty list. */
    public static Resolution findSmallestResolution(List resolutions) {
        Resolution smallest = null;
        if (resolutions != null) {
            for (Object item : resolutions) {
                Resolution resolution = (Resolution) item;
                // Pixel counts are multiplied as long so large sides can't overflow int. The
                // strict less-than keeps the first of equal-sized entries. For example, 720x1280
                // (921600) beats 1080x1920 (2073600).
                if (smallest == null || (long) resolution.getWidth() * resolution.getHeight()
                        < (long) smallest.getWidth() * smallest.getHeight()) {
                    smallest = resolution;
                }
            }
        }
        return smallest;
    }

    /**
     * The screen density (dpi) usual for a screen whose short side has this many pixels: 480 and
     * up is hdpi (240), 720 xhdpi (320), 1080 xxhdpi (480), 1440 xxxhdpi (640), smaller mdpi (160).
     */
    public static int getDensityForHeight(int shortSide) {
        // Thresholds are tested from the largest down, so the first one reached wins: 1000 fails
        // the 1440 and 1080 tests and returns 320.
        if (shortSide >= 1440) {
            return 640;
        } else if (shortSide >= 1080) {
            return 480;
        } else if (shortSide >= 720) {
            return 320;
        } else if (shortSide >= 480) {
            return 240;
        }
        return 160;
    }
}
