/*
 * Maps each layout resource name to the integer ID that Android uses to look up and inflate that
 * layout at runtime. Code elsewhere passes one of these constants to calls such as setContentView
 * or LayoutInflater.inflate, and the platform resolves it against the app's packaged resource
 * table. Each value follows Android's packed ID scheme: the top byte is the package (0x7f), the
 * next byte is the resource type (0x03 for every entry here), and the low 16 bits are the entry
 * index. The fields hold no state and need no initialisation order beyond ordinary static constant
 * loading.
 */
package com.veltevio.spirit;

/**
 * Holds only public static final int fields. Since these are compile-time constants, code that
 * reads them may embed the numbers directly rather than reading this class at runtime. Each value
 * must match the entry in the resource table shipped with the app, or lookups will resolve to the
 * wrong layout or fail.
 */
public final class R$layout {
    /**
     * Entry indices start at 0 and rise by exactly one per field, in the alphabetical order of the
     * names, so this first field is index 0x0000 and no two fields share an ID.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_menu_item_layout = 0x7f030002;
    public static final int abc_action_menu_layout = 0x7f030003;
    public static final int abc_action_mode_bar = 0x7f030004;
    public static final int abc_action_mode_close_item_material = 0x7f030005;
    public static final int abc_activity_chooser_view = 0x7f030006;
    public static final int abc_activity_chooser_view_list_item = 0x7f030007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f030008;
    public static final int abc_alert_dialog_material = 0x7f030009;
    public static final int abc_alert_dialog_title_material = 0x7f03000a;
    public static final int abc_dialog_title_material = 0x7f03000b;
    public static final int abc_expanded_menu_layout = 0x7f03000c;
    public static final int abc_list_menu_item_checkbox = 0x7f03000d;
    public static final int abc_list_menu_item_icon = 0x7f03000e;
    public static final int abc_list_menu_item_layout = 0x7f03000f;
    public static final int abc_list_menu_item_radio = 0x7f030010;
    public static final int abc_popup_menu_header_item_layout = 0x7f030011;
    public static final int abc_popup_menu_item_layout = 0x7f030012;
    public static final int abc_screen_content_include = 0x7f030013;
    public static final int abc_screen_simple = 0x7f030014;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030015;
    public static final int abc_screen_toolbar = 0x7f030016;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030017;
    public static final int abc_search_view = 0x7f030018;
    public static final int abc_select_dialog_material = 0x7f030019;
    /**
     * The activity layouts continue the same count. For example, 0x7f03001a has low 16 bits
     * 0x001a, which is 26, so activity_feedback is the 27th layout in the table.
     */
    public static final int activity_feedback = 0x7f03001a;
    public static final int activity_gp_register = 0x7f03001b;
    public static final int activity_login = 0x7f03001c;
    public static final int activity_main_script = 0x7f03001d;
    public static final int activity_modify_password = 0x7f03001e;
    public static final int activity_only_no_net = 0x7f03001f;
    public static final int activity_phone_register = 0x7f030020;
    public static final int activity_root_tool_list = 0x7f030021;
    public static final int activity_script_font = 0x7f030022;
    public static final int activity_script_log = 0x7f030023;
    public static final int activity_script_setting = 0x7f030024;
    public static final int activity_script_setting2 = 0x7f030025;
    public static final int activity_set_password = 0x7f030026;
    public static final int activity_setting = 0x7f030027;
    public static final int activity_splash = 0x7f030028;
    public static final int activity_webview = 0x7f030029;
    /**
     * Dialog and list-holder layouts keep the one-step sequence: common_dialog is 0x2a, which is
     * one more than activity_webview at 0x29.
     */
    public static final int common_dialog = 0x7f03002a;
    public static final int common_dialog_loading = 0x7f03002b;
    public static final int common_holder_soft_data_list = 0x7f03002c;
    public static final int gp_game_toast_task_tip = 0x7f03002d;
    public static final int holder_script_font = 0x7f03002e;
    public static final int item_screen_ratio = 0x7f03002f;
    /**
     * The six tab variants sit next to each other only because their names sort together. The IDs
     * say nothing about how the layouts relate to each other.
     */
    public static final int layout_tab = 0x7f030030;
    public static final int layout_tab_bottom = 0x7f030031;
    public static final int layout_tab_left = 0x7f030032;
    public static final int layout_tab_right = 0x7f030033;
    public static final int layout_tab_segment = 0x7f030034;
    public static final int layout_tab_top = 0x7f030035;
    public static final int layout_toast = 0x7f030036;
    public static final int login_popup_user_list = 0x7f030037;
    public static final int login_popup_user_list_item = 0x7f030038;
    public static final int main_recommend_task_view = 0x7f030039;
    /**
     * The notification layouts run from index 0x3a to 0x48, fifteen consecutive entries, all
     * within the same 0x7f03 type range as the rest.
     */
    public static final int notification_action = 0x7f03003a;
    public static final int notification_action_tombstone = 0x7f03003b;
    public static final int notification_media_action = 0x7f03003c;
    public static final int notification_media_cancel_action = 0x7f03003d;
    public static final int notification_template_big_media = 0x7f03003e;
    public static final int notification_template_big_media_custom = 0x7f03003f;
    public static final int notification_template_big_media_narrow = 0x7f030040;
    public static final int notification_template_big_media_narrow_custom = 0x7f030041;
    public static final int notification_template_custom_big = 0x7f030042;
    public static final int notification_template_icon_group = 0x7f030043;
    public static final int notification_template_lines_media = 0x7f030044;
    public static final int notification_template_media = 0x7f030045;
    public static final int notification_template_media_custom = 0x7f030046;
    public static final int notification_template_part_chronometer = 0x7f030047;
    public static final int notification_template_part_time = 0x7f030048;
    /**
     * The script dialogs and settings layouts follow the notification entries, beginning at index
     * 0x49.
     */
    public static final int script_dialog_script_loading = 0x7f030049;
    public static final int script_dialog_script_stopping = 0x7f03004a;
    public static final int script_layout_notification = 0x7f03004b;
    public static final int script_setting2_content = 0x7f03004c;
    public static final int script_setting_content = 0x7f03004d;
    public static final int script_widget_script_setting_item = 0x7f03004e;
    public static final int select_dialog_item_material = 0x7f03004f;
    public static final int select_dialog_multichoice_material = 0x7f030050;
    public static final int select_dialog_singlechoice_material = 0x7f030051;
    public static final int support_simple_spinner_dropdown_item = 0x7f030052;
    /**
     * The task layouts occupy indices 0x53 through 0x5a, eight consecutive entries.
     */
    public static final int task_banner_holder = 0x7f030053;
    public static final int task_base_task_list_activity = 0x7f030054;
    public static final int task_button = 0x7f030055;
    public static final int task_game_trial_description = 0x7f030056;
    public static final int task_game_trial_list_item = 0x7f030057;
    public static final int task_honey_btn_layout = 0x7f030058;
    public static final int task_honey_count_layout = 0x7f030059;
    public static final int task_none_task_list_layout = 0x7f03005a;
    public static final int toast_task_tip = 0x7f03005b;
    public static final int tooltip = 0x7f03005c;
    public static final int view_float = 0x7f03005d;
    public static final int widget_common_setting_item = 0x7f03005e;
    public static final int widget_game_input_view = 0x7f03005f;
    public static final int widget_pull_view = 0x7f030060;
    public static final int widget_pull_view_footer = 0x7f030061;
    public static final int widget_state_layout = 0x7f030062;
    public static final int widget_tab_indicator = 0x7f030063;
    /**
     * This final field has index 0x64, which is 100, so the class declares 101 layout IDs in
     * total, from 0x7f030000 to 0x7f030064 with no gaps.
     */
    public static final int widget_title_bar = 0x7f030064;
}
