/*
 * Holds fixed int constants for a watermark and three shadow view colors. Code reads them by name
 * and never changes them.
 */
package com.veltevio.basic_lib;

public final class ResShadowIds {

    public static final int screenWaterMark = 2131361870;
    public static final int shadow_view_default_shadow_color = 2131361887;
    public static final int shadow_view_foreground_color_dark = 2131361888;
    public static final int shadow_view_foreground_color_light = 2131361889;
}
