/*
 * Holds one int constant per dimension resource, an ID that callers hand to Android resource
 * lookups to get a size for the current device configuration. The class keeps no state and its
 * fields need no call order. The 151 values cover every number from 2131165184 (0x7F070000)
 * through 2131165334 (0x7F070096) exactly once, so a field's entry index is its value minus
 * 2131165184. The first 21 numbers go to names scattered across the file and the other 130 follow
 * name order, so the file's sort order alone does not predict an ID.
 */
package com.veltevio.spirit;

/**
 * Like R$color, the class is final with only static final int fields; each is a compile-time
 * constant that javac inlines into callers, so a changed value takes effect only in code compiled
 * after the change.
 */
public final class R$dimen {
    /**
     * abc_action_bar_content_inset_material is 2131165196, index 12, while
     * abc_action_bar_default_height_material two lines down is 2131165185, index 1; within the low
     * block, listing order and number disagree.
     */
    public static final int abc_action_bar_content_inset_material = 2131165196;
    public static final int abc_action_bar_content_inset_with_nav = 2131165197;
    public static final int abc_action_bar_default_height_material = 2131165185;
    public static final int abc_action_bar_default_padding_end_material = 2131165198;
    public static final int abc_action_bar_default_padding_start_material = 2131165199;
    public static final int abc_action_bar_elevation_material = 2131165205;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165206;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165207;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165208;
    public static final int abc_action_bar_progress_bar_size = 2131165186;
    public static final int abc_action_bar_stacked_max_height = 2131165209;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165210;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165211;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165212;
    public static final int abc_action_button_min_height_material = 2131165213;
    public static final int abc_action_button_min_width_material = 2131165214;
    public static final int abc_action_button_min_width_overflow_material = 2131165215;
    /**
     * abc_alert_dialog_button_bar_height holds the lowest ID, 2131165184 or index 0, even though
     * it sits midway through the abc_ names.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131165184;
    public static final int abc_button_inset_horizontal_material = 2131165216;
    public static final int abc_button_inset_vertical_material = 2131165217;
    public static final int abc_button_padding_horizontal_material = 2131165218;
    public static final int abc_button_padding_vertical_material = 2131165219;
    public static final int abc_cascading_menus_min_smallest_width = 2131165220;
    public static final int abc_config_prefDialogWidth = 2131165189;
    public static final int abc_control_corner_material = 2131165221;
    public static final int abc_control_inset_material = 2131165222;
    public static final int abc_control_padding_material = 2131165223;
    /**
     * The four abc_dialog_fixed_ sizes take the consecutive low IDs 2131165190 to 2131165193, and
     * the two abc_dialog_min_width_ sizes take 2131165194 and 2131165195, so each group stays
     * together inside the low block.
     */
    public static final int abc_dialog_fixed_height_major = 2131165190;
    public static final int abc_dialog_fixed_height_minor = 2131165191;
    public static final int abc_dialog_fixed_width_major = 2131165192;
    public static final int abc_dialog_fixed_width_minor = 2131165193;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165224;
    public static final int abc_dialog_list_padding_top_no_title = 2131165225;
    public static final int abc_dialog_min_width_major = 2131165194;
    public static final int abc_dialog_min_width_minor = 2131165195;
    public static final int abc_dialog_padding_material = 2131165226;
    public static final int abc_dialog_padding_top_material = 2131165227;
    public static final int abc_dialog_title_divider_material = 2131165228;
    public static final int abc_disabled_alpha_material_dark = 2131165229;
    public static final int abc_disabled_alpha_material_light = 2131165230;
    public static final int abc_dropdownitem_icon_width = 2131165231;
    public static final int abc_dropdownitem_text_padding_left = 2131165232;
    public static final int abc_dropdownitem_text_padding_right = 2131165233;
    public static final int abc_edit_text_inset_bottom_material = 2131165234;
    public static final int abc_edit_text_inset_horizontal_material = 2131165235;
    public static final int abc_edit_text_inset_top_material = 2131165236;
    public static final int abc_floating_window_z = 2131165237;
    public static final int abc_list_item_padding_horizontal_material = 2131165238;
    public static final int abc_panel_menu_list_width = 2131165239;
    public static final int abc_progress_bar_height_material = 2131165240;
    public static final int abc_search_view_preferred_height = 2131165241;
    public static final int abc_search_view_preferred_width = 2131165242;
    public static final int abc_seekbar_track_background_height_material = 2131165243;
    public static final int abc_seekbar_track_progress_height_material = 2131165244;
    public static final int abc_select_dialog_padding_start_material = 2131165245;
    /**
     * abc_switch_padding, 2131165201 or index 17 (0x11), is another low-block entry; the fields
     * just above and below it carry 2131165245 and 2131165246.
     */
    public static final int abc_switch_padding = 2131165201;
    /**
     * The abc_text_size_ run climbs by one per line from 2131165246, except the two _toolbar
     * entries at 2131165187 and 2131165188, which belong to the low block.
     */
    public static final int abc_text_size_body_1_material = 2131165246;
    public static final int abc_text_size_body_2_material = 2131165247;
    public static final int abc_text_size_button_material = 2131165248;
    public static final int abc_text_size_caption_material = 2131165249;
    public static final int abc_text_size_display_1_material = 2131165250;
    public static final int abc_text_size_display_2_material = 2131165251;
    public static final int abc_text_size_display_3_material = 2131165252;
    public static final int abc_text_size_display_4_material = 2131165253;
    public static final int abc_text_size_headline_material = 2131165254;
    public static final int abc_text_size_large_material = 2131165255;
    public static final int abc_text_size_medium_material = 2131165256;
    public static final int abc_text_size_menu_header_material = 2131165257;
    public static final int abc_text_size_menu_material = 2131165258;
    public static final int abc_text_size_small_material = 2131165259;
    public static final int abc_text_size_subhead_material = 2131165260;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165187;
    public static final int abc_text_size_title_material = 2131165261;
    public static final int abc_text_size_title_material_toolbar = 2131165188;
    /**
     * From activity_horizontal_margin at 2131165262, the numbers rise by exactly one per line
     * until notification_content_margin_start breaks the run.
     */
    public static final int activity_horizontal_margin = 2131165262;
    public static final int activity_vertical_margin = 2131165263;
    public static final int common_padding = 2131165264;
    public static final int common_tab_indicator_height = 2131165265;
    public static final int common_tab_indicator_width = 2131165266;
    public static final int common_title_bar_height = 2131165267;
    public static final int compat_button_inset_horizontal_material = 2131165268;
    public static final int compat_button_inset_vertical_material = 2131165269;
    public static final int compat_button_padding_horizontal_material = 2131165270;
    public static final int compat_button_padding_vertical_material = 2131165271;
    public static final int compat_control_corner_material = 2131165272;
    public static final int disabled_alpha_material_dark = 2131165273;
    public static final int disabled_alpha_material_light = 2131165274;
    public static final int fastscroll_default_thickness = 2131165275;
    public static final int fastscroll_margin = 2131165276;
    public static final int fastscroll_minimum_range = 2131165277;
    public static final int highlight_alpha_material_colored = 2131165278;
    public static final int highlight_alpha_material_dark = 2131165279;
    public static final int highlight_alpha_material_light = 2131165280;
    public static final int hint_alpha_material_dark = 2131165281;
    public static final int hint_alpha_material_light = 2131165282;
    public static final int hint_pressed_alpha_material_dark = 2131165283;
    public static final int hint_pressed_alpha_material_light = 2131165284;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165285;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165286;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165287;
    public static final int notification_action_icon_size = 2131165288;
    public static final int notification_action_text_size = 2131165289;
    public static final int notification_big_circle_margin = 2131165290;
    /**
     * notification_content_margin_start (2131165202), notification_main_column_padding_top
     * (2131165203), notification_media_narrow_margin (2131165204) and
     * notification_right_side_padding_top (2131165200) fall back into the low block, so the
     * notification_ constants do not share one range.
     */
    public static final int notification_content_margin_start = 2131165202;
    public static final int notification_large_icon_height = 2131165291;
    public static final int notification_large_icon_width = 2131165292;
    public static final int notification_main_column_padding_top = 2131165203;
    public static final int notification_media_narrow_margin = 2131165204;
    public static final int notification_right_icon_size = 2131165293;
    public static final int notification_right_side_padding_top = 2131165200;
    public static final int notification_small_icon_background_padding = 2131165294;
    public static final int notification_small_icon_size_as_large = 2131165295;
    public static final int notification_subtext_size = 2131165296;
    public static final int notification_top_pad = 2131165297;
    public static final int notification_top_pad_large_text = 2131165298;
    /**
     * pt_16 is 2131165299, index 2131165299 minus 2131165184, which is 115; each later pt_ field
     * adds one, up to pt_48 at 2131165312, so the digits in the names have no arithmetic link to
     * the IDs.
     */
    public static final int pt_16 = 2131165299;
    public static final int pt_18 = 2131165300;
    public static final int pt_20 = 2131165301;
    public static final int pt_22 = 2131165302;
    public static final int pt_24 = 2131165303;
    public static final int pt_26 = 2131165304;
    public static final int pt_28 = 2131165305;
    public static final int pt_30 = 2131165306;
    public static final int pt_32 = 2131165307;
    public static final int pt_34 = 2131165308;
    public static final int pt_36 = 2131165309;
    public static final int pt_38 = 2131165310;
    public static final int pt_40 = 2131165311;
    public static final int pt_48 = 2131165312;
    /**
     * The script_pt_ constants get IDs of their own, from 2131165313 on, apart from the pt_ ones,
     * so the two sets name different resources even where their suffixes match.
     */
    public static final int script_pt_16 = 2131165313;
    public static final int script_pt_18 = 2131165314;
    public static final int script_pt_20 = 2131165315;
    public static final int script_pt_22 = 2131165316;
    public static final int script_pt_24 = 2131165317;
    public static final int script_pt_26 = 2131165318;
    public static final int script_pt_28 = 2131165319;
    public static final int script_pt_30 = 2131165320;
    public static final int script_pt_32 = 2131165321;
    public static final int script_pt_34 = 2131165322;
    public static final int script_pt_36 = 2131165323;
    public static final int script_pt_38 = 2131165324;
    public static final int script_pt_48 = 2131165325;
    /**
     * From here to the end, the entries climb by one per line from 2131165326 with no gaps.
     */
    public static final int tooltip_corner_radius = 2131165326;
    public static final int tooltip_horizontal_padding = 2131165327;
    public static final int tooltip_margin = 2131165328;
    public static final int tooltip_precise_anchor_extra_offset = 2131165329;
    public static final int tooltip_precise_anchor_threshold = 2131165330;
    public static final int tooltip_vertical_padding = 2131165331;
    public static final int tooltip_y_offset_non_touch = 2131165332;
    public static final int tooltip_y_offset_touch = 2131165333;
    /**
     * The final field holds the highest value, 2131165334, index 150 (0x96); counting index 0 at
     * abc_alert_dialog_button_bar_height, that accounts for all 151 entries.
     */
    public static final int user_info_list_pop_window_height = 2131165334;
}
