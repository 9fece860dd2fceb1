package com.zalroren;

/**
 * Each field is a compile-time constant, so javac copies its number into every class that reads
 * it. After a value here changes, every reader must be rebuilt or it keeps the old number.
 */
public final class ColorRes {
    /**
     * The values in this class are distinct, so any of them can be a case label in the same
     * switch. A duplicate would make such a switch fail to compile.
     */
    public static final int notification_action_color_filter = 2131361792;
    public static final int notification_icon_bg_color = 2131361858;
    public static final int notification_material_background_media_default_color = 2131361859;
    public static final int primary_text_default_material_dark = 2131361864;
    public static final int ripple_material_light = 2131361869;
    public static final int screenWaterMark = 2131361870;
    public static final int script_common_blue = 2131361871;
    public static final int script_common_disable_gray = 2131361872;
    public static final int script_common_divider_light_gray = 2131361873;
    public static final int script_common_red = 2131361874;
    public static final int script_common_text_first = 2131361875;
    public static final int script_common_text_second = 2131361876;
    public static final int script_common_text_third = 2131361877;
    public static final int script_setting_active_bar_bg = 2131361879;
    public static final int script_setting_active_text_pre_color = 2131361880;
    public static final int script_standard_color_gray3 = 2131361881;
    public static final int script_white = 2131361882;
    public static final int secondary_text_default_material_dark = 2131361883;
    public static final int secondary_text_default_material_light = 2131361884;
    public static final int shadow_view_default_shadow_color = 2131361887;
    public static final int shadow_view_foreground_color_dark = 2131361888;
    public static final int shadow_view_foreground_color_light = 2131361889;
}
