package com.zalroren;

/**
 * Same inlining rule: callers hold a copy of each value, so a renumbering only reaches code
 * compiled again. The values are distinct, so each can be its own case label in one switch. A
 * duplicate added here would break such a switch at compile time.
 */
public final class IdRes {
    /**
     * The sort is by name with uppercase first, so values jump. FILL is 2131427398, action0 two
     * lines down is 2131427627, and line1 further on is 2131427334, lower than both.
     */
    public static final int FILL = 2131427398;
    public static final int STROKE = 2131427399;
    public static final int action0 = 2131427627;
    public static final int action_container = 2131427624;
    public static final int action_divider = 2131427631;
    public static final int action_image = 2131427625;
    public static final int action_text = 2131427626;
    public static final int actions = 2131427640;
    public static final int arrow_img = 2131427680;
    public static final int async = 2131427380;
    public static final int blocking = 2131427381;
    public static final int btn_open_float_permission = 2131427678;
    public static final int cancel_action = 2131427628;
    public static final int chronometer = 2131427636;
    public static final int close_soft_navigation_keys = 2131427659;
    public static final int content = 2131427648;
    public static final int detect_float_permission_layout = 2131427654;
    public static final int divider_soft_navigation_keys = 2131427658;
    public static final int download_root_tool_layout = 2131427662;
    public static final int end_padder = 2131427642;
    public static final int forever = 2131427382;
    public static final int icon = 2131427421;
    public static final int icon_group = 2131427641;
    public static final int info = 2131427637;
    public static final int italic = 2131427383;
    public static final int iv_middle = 2131427712;
    public static final int keep_bg_running_layout = 2131427656;
    public static final int layout_blank = 2131427647;
    public static final int layout_main = 2131427643;
    /**
     * These two values are consecutive (2131427334, 2131427335), but most neighbours in this list
     * are not. Adjacency in the list does not mean adjacent numbers.
     */
    public static final int line1 = 2131427334;
    public static final int line3 = 2131427335;
    public static final int media_actions = 2131427630;
    public static final int no_setup_linear_layout = 2131427666;
    public static final int no_setup_more_setting = 2131427677;
    public static final int no_setup_more_setting_divider = 2131427676;
    public static final int normal = 2131427359;
    public static final int noroot_active_layout = 2131427655;
    public static final int noroot_active_rec_to_root_tv = 2131427664;
    public static final int notification_background = 2131427639;
    public static final int notification_main_column = 2131427633;
    public static final int notification_main_column_container = 2131427632;
    public static final int open_float_permission_divider = 2131427683;
    public static final int open_float_permission_layout = 2131427653;
    public static final int open_float_permission_tip = 2131427682;
    public static final int open_soft_navigation_keys = 2131427660;
    public static final int open_usb_safe_layout = 2131427657;
    public static final int pb_loading = 2131427646;
    public static final int right_icon = 2131427638;
    public static final int right_side = 2131427634;
    public static final int root_phone_guide_layout = 2131427661;
    public static final int script_active_state_tv = 2131427651;
    public static final int script_state_noroot_layout = 2131427668;
    public static final int script_state_noroot_layout_more = 2131427670;
    public static final int script_state_noroot_more_tv = 2131427671;
    public static final int script_state_noroot_tv = 2131427669;
    public static final int script_state_root_layout = 2131427672;
    public static final int script_state_root_layout_more = 2131427674;
    public static final int script_state_root_more_tv = 2131427675;
    public static final int script_state_root_tv = 2131427673;
    public static final int set_script_env_tip = 2131427667;
    public static final int status_bar_latest_event_content = 2131427629;
    public static final int switch_script_run_mode_layout = 2131427663;
    public static final int tag_transition_group = 2131427339;
    public static final int test_upload_debug_log_layout = 2131427652;
    public static final int text = 2131427340;
    public static final int text2 = 2131427341;
    public static final int time = 2131427635;
    public static final int title = 2131427342;
    public static final int tv_left = 2131427710;
    public static final int tv_loading = 2131427644;
    public static final int tv_open_float_permission = 2131427679;
    public static final int tv_progress = 2131427645;
    public static final int tv_right = 2131427711;
    public static final int tv_toast = 2131427611;
    public static final int tx_arrow_tips = 2131427681;
    public static final int xx_version_and_engine_verison_tx = 2131427665;
}
