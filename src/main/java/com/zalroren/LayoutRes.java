package com.zalroren;

/**
 * Values are inlined into callers at compile time, so changing one needs every user rebuilt. The
 * numbers have gaps, for example 2130903094 then 2130903098, and 2130903114 then 2130903116, so
 * they cannot be treated as a dense index.
 */
public final class LayoutRes {
    public static final int layout_toast = 2130903094;
    public static final int notification_action = 2130903098;
    public static final int notification_action_tombstone = 2130903099;
    public static final int notification_media_action = 2130903100;
    public static final int notification_media_cancel_action = 2130903101;
    public static final int notification_template_big_media = 2130903102;
    public static final int notification_template_big_media_custom = 2130903103;
    public static final int notification_template_big_media_narrow = 2130903104;
    public static final int notification_template_big_media_narrow_custom = 2130903105;
    public static final int notification_template_custom_big = 2130903106;
    public static final int notification_template_icon_group = 2130903107;
    public static final int notification_template_lines_media = 2130903108;
    public static final int notification_template_media = 2130903109;
    public static final int notification_template_media_custom = 2130903110;
    public static final int notification_template_part_chronometer = 2130903111;
    public static final int notification_template_part_time = 2130903112;
    public static final int script_dialog_script_loading = 2130903113;
    public static final int script_dialog_script_stopping = 2130903114;
    public static final int script_setting2_content = 2130903116;
    public static final int script_setting_content = 2130903117;
    public static final int script_widget_script_setting_item = 2130903118;
    public static final int toast_task_tip = 2130903131;
}
