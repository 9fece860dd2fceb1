/*
 * Holds one int constant per color resource, each a fixed ID that callers pass to Android resource
 * lookups in place of a literal color. Nothing here computes, keeps state or needs any call order.
 * The 133 values cover every number from 2131361792 (0x7F0A0000) through 2131361924 (0x7F0A0084)
 * exactly once. In Android's package-type-entry layout of resource IDs, that means they share one
 * upper 16 bits and differ only in the low entry index. Because every field is a static final int
 * set from a literal, javac copies each value into the classes that reference it, so editing a
 * number here does not reach code compiled against the old one.
 */
package com.veltevio.spirit;

/**
 * The class is final and declares only static constants, so it is never subclassed and never needs
 * an instance; callers read fields directly, e.g. R$color.white yields 2131361902.
 */
public final class R$color {
    /**
     * A field's entry index is its value minus 2131361792, so this first listed field, 2131361793,
     * has index 1; index 0 belongs to notification_action_color_filter further down.
     */
    public static final int abc_input_method_navigation_guard = 2131361793;
    public static final int abc_search_url_text_normal = 2131361794;
    public static final int abc_search_url_text_pressed = 2131361795;
    public static final int abc_search_url_text_selected = 2131361796;
    /**
     * Each _dark and _light pair is two separate constants with neighbouring IDs, 2131361797 and
     * 2131361798 here, so picking a variant means passing a different ID, not getting a different
     * value behind one ID.
     */
    public static final int accent_material_dark = 2131361797;
    public static final int accent_material_light = 2131361798;
    public static final int background_floating_material_dark = 2131361799;
    public static final int background_floating_material_light = 2131361800;
    public static final int background_material_dark = 2131361801;
    public static final int background_material_light = 2131361802;
    public static final int blue_shadow = 2131361803;
    public static final int bright_foreground_disabled_material_dark = 2131361804;
    public static final int bright_foreground_disabled_material_light = 2131361805;
    public static final int bright_foreground_inverse_material_dark = 2131361806;
    public static final int bright_foreground_inverse_material_light = 2131361807;
    public static final int bright_foreground_material_dark = 2131361808;
    public static final int bright_foreground_material_light = 2131361809;
    public static final int button_material_dark = 2131361810;
    public static final int button_material_light = 2131361811;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark use camel case where most neighbours use
     * underscores; code refers to the field name, so renaming any of them breaks every reference
     * to it.
     */
    public static final int colorAccent = 2131361812;
    public static final int colorPrimary = 2131361813;
    public static final int colorPrimaryDark = 2131361814;
    /**
     * The common_ names follow name order with consecutive values; common_red, for instance, is
     * 2131361825, whose index is 2131361825 minus 2131361792, which is 33 or 0x21.
     */
    public static final int common_blue = 2131361815;
    public static final int common_blue_20 = 2131361816;
    public static final int common_blue_40 = 2131361817;
    public static final int common_blue_dark = 2131361818;
    public static final int common_disable_gray = 2131361819;
    public static final int common_divider_gray = 2131361820;
    public static final int common_divider_light_gray = 2131361821;
    public static final int common_green = 2131361822;
    public static final int common_green_dark = 2131361823;
    public static final int common_pressed_gray = 2131361824;
    public static final int common_red = 2131361825;
    public static final int common_text_first = 2131361826;
    public static final int common_text_second = 2131361827;
    public static final int common_text_third = 2131361828;
    public static final int dim_foreground_disabled_material_dark = 2131361829;
    public static final int dim_foreground_disabled_material_light = 2131361830;
    public static final int dim_foreground_material_dark = 2131361831;
    public static final int dim_foreground_material_light = 2131361832;
    public static final int error_color_material = 2131361833;
    public static final int foreground_material_dark = 2131361834;
    public static final int foreground_material_light = 2131361835;
    /**
     * These gp_game_ entries, like the script_ entries further down, take their IDs from the same
     * gapless numbering as the names around them.
     */
    public static final int gp_game_task_honey_count_layout_bg_color = 2131361836;
    public static final int gp_game_task_honey_market_normal_bg = 2131361837;
    public static final int gp_game_task_honey_market_select_bg = 2131361838;
    public static final int gp_game_task_item_countdown_bg = 2131361839;
    public static final int gp_game_task_my_honey_normal_bg = 2131361840;
    public static final int gp_game_v200_standard_color_orange = 2131361841;
    public static final int gp_game_v200_standard_color_orange_select = 2131361842;
    public static final int highlighted_text_material_dark = 2131361843;
    public static final int highlighted_text_material_light = 2131361844;
    public static final int main_background_screen_ratio_item = 2131361845;
    public static final int material_blue_grey_800 = 2131361846;
    public static final int material_blue_grey_900 = 2131361847;
    public static final int material_blue_grey_950 = 2131361848;
    public static final int material_deep_teal_200 = 2131361849;
    public static final int material_deep_teal_500 = 2131361850;
    public static final int material_grey_100 = 2131361851;
    public static final int material_grey_300 = 2131361852;
    public static final int material_grey_50 = 2131361853;
    public static final int material_grey_600 = 2131361854;
    public static final int material_grey_800 = 2131361855;
    public static final int material_grey_850 = 2131361856;
    public static final int material_grey_900 = 2131361857;
    /**
     * This field has the lowest value in the whole set, 2131361792 or index 0, yet it sits in name
     * order between the material_ and notification_ names, so a field's position in the file does
     * not predict its ID.
     */
    public static final int notification_action_color_filter = 2131361792;
    public static final int notification_icon_bg_color = 2131361858;
    public static final int notification_material_background_media_default_color = 2131361859;
    public static final int primary_dark_material_dark = 2131361860;
    public static final int primary_dark_material_light = 2131361861;
    public static final int primary_material_dark = 2131361862;
    public static final int primary_material_light = 2131361863;
    public static final int primary_text_default_material_dark = 2131361864;
    public static final int primary_text_default_material_light = 2131361865;
    public static final int primary_text_disabled_material_dark = 2131361866;
    public static final int primary_text_disabled_material_light = 2131361867;
    public static final int ripple_material_dark = 2131361868;
    public static final int ripple_material_light = 2131361869;
    public static final int screenWaterMark = 2131361870;
    /**
     * script_common_blue (2131361871) and common_blue (2131361815) are distinct IDs, so changing
     * the resource behind one leaves the other as it is, whatever the names suggest.
     */
    public static final int script_common_blue = 2131361871;
    public static final int script_common_disable_gray = 2131361872;
    public static final int script_common_divider_light_gray = 2131361873;
    public static final int script_common_red = 2131361874;
    public static final int script_common_text_first = 2131361875;
    public static final int script_common_text_second = 2131361876;
    public static final int script_common_text_third = 2131361877;
    public static final int script_log_tips_bg = 2131361878;
    public static final int script_setting_active_bar_bg = 2131361879;
    public static final int script_setting_active_text_pre_color = 2131361880;
    public static final int script_standard_color_gray3 = 2131361881;
    public static final int script_white = 2131361882;
    public static final int secondary_text_default_material_dark = 2131361883;
    public static final int secondary_text_default_material_light = 2131361884;
    public static final int secondary_text_disabled_material_dark = 2131361885;
    public static final int secondary_text_disabled_material_light = 2131361886;
    public static final int shadow_view_default_shadow_color = 2131361887;
    public static final int shadow_view_foreground_color_dark = 2131361888;
    public static final int shadow_view_foreground_color_light = 2131361889;
    public static final int standard_color_default_icon1 = 2131361890;
    public static final int standard_color_default_icon2 = 2131361891;
    public static final int standard_color_default_icon3 = 2131361892;
    public static final int standard_color_default_icon4 = 2131361893;
    public static final int standard_color_default_icon5 = 2131361894;
    public static final int standard_color_default_icon6 = 2131361895;
    public static final int switch_thumb_disabled_material_dark = 2131361896;
    public static final int switch_thumb_disabled_material_light = 2131361897;
    /**
     * switch_thumb_material_dark and _light hold the two highest values, 2131361923 and
     * 2131361924, and the run resumes at 2131361898 on the next line; by number they come right
     * after the second name-ordered run at the end of the class.
     */
    public static final int switch_thumb_material_dark = 2131361923;
    public static final int switch_thumb_material_light = 2131361924;
    public static final int switch_thumb_normal_material_dark = 2131361898;
    public static final int switch_thumb_normal_material_light = 2131361899;
    public static final int tooltip_background_dark = 2131361900;
    public static final int tooltip_background_light = 2131361901;
    /**
     * white, at 2131361902, ends the first name-ordered run, and the numbering continues without a
     * gap into the next run.
     */
    public static final int white = 2131361902;
    /**
     * A second name-ordered run starts here at 2131361903 and climbs by one per line to
     * abc_tint_switch_track at 2131361922; the two switch_thumb_material constants above take the
     * next two numbers, which closes the set at 2131361924.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131361903;
    public static final int abc_background_cache_hint_selector_material_light = 2131361904;
    public static final int abc_btn_colored_borderless_text_material = 2131361905;
    public static final int abc_btn_colored_text_material = 2131361906;
    public static final int abc_color_highlight_material = 2131361907;
    public static final int abc_hint_foreground_material_dark = 2131361908;
    public static final int abc_hint_foreground_material_light = 2131361909;
    public static final int abc_primary_text_disable_only_material_dark = 2131361910;
    public static final int abc_primary_text_disable_only_material_light = 2131361911;
    public static final int abc_primary_text_material_dark = 2131361912;
    public static final int abc_primary_text_material_light = 2131361913;
    public static final int abc_search_url_text = 2131361914;
    public static final int abc_secondary_text_material_dark = 2131361915;
    public static final int abc_secondary_text_material_light = 2131361916;
    public static final int abc_tint_btn_checkable = 2131361917;
    public static final int abc_tint_default = 2131361918;
    public static final int abc_tint_edittext = 2131361919;
    public static final int abc_tint_seek_thumb = 2131361920;
    public static final int abc_tint_spinner = 2131361921;
    public static final int abc_tint_switch_track = 2131361922;
}
