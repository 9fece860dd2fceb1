package com.zalroren;

/**
 * Every constant here is inlined by javac into the classes that read it; a renumbered entry only
 * takes effect in code rebuilt against this file. All values are distinct, so any of them can be
 * case labels in one switch without a duplicate-label compile error.
 */
public final class StringRes {
    public static final int announce = 2131099694;
    public static final int app_name = 2131099695;
    public static final int copy_to_clip_board = 2131099723;
    public static final int dialog_compatible_info_content = 2131099726;
    public static final int dialog_compatible_info_title = 2131099727;
    public static final int process_float = 2131099816;
    public static final int process_script = 2131099817;
    public static final int process_server = 2131099818;
    public static final int script_cancel = 2131099832;
    public static final int script_check_float_permission_begin_check = 2131099833;
    public static final int script_check_float_permission_cancel = 2131099834;
    public static final int script_check_float_permission_close = 2131099835;
    public static final int script_check_float_permission_content = 2131099836;
    public static final int script_check_float_permission_ok = 2131099837;
    public static final int script_check_float_permission_open = 2131099838;
    public static final int script_checking = 2131099839;
    public static final int script_confirm = 2131099840;
    public static final int script_dialog_i_know = 2131099841;
    public static final int script_dialog_never_notify_again = 2131099842;
    public static final int script_download_failed = 2131099843;
    public static final int script_download_failed_file_not_exist = 2131099844;
    public static final int script_downloading = 2131099845;
    public static final int script_engine_update_content = 2131099846;
    public static final int script_engine_update_content_for_spirit = 2131099847;
    /**
     * Values skip numbers, here from 2131099847 to 2131099849. Neighbouring entries cannot be
     * assumed to differ by one.
     */
    public static final int script_granting_root = 2131099849;
    public static final int script_loading_verify = 2131099850;
    public static final int script_login_right_now = 2131099851;
    public static final int script_need_login_to_run_script = 2131099852;
    public static final int script_net_error = 2131099853;
    public static final int script_no_root_no_actived_check = 2131099854;
    public static final int script_no_root_no_actived_run_fail = 2131099855;
    public static final int script_ok = 2131099856;
    public static final int script_open_float_set_common_float = 2131099857;
    public static final int script_open_float_set_huawei_float = 2131099858;
    public static final int script_open_float_set_meizu_float = 2131099859;
    public static final int script_open_float_set_oppo_float = 2131099860;

    /**
     * The blank line has no effect. Numbering continues straight across it, from 2131099860 above
     * to 2131099861 here.
     */
    public static final int script_open_float_set_vivo_battery = 2131099861;
    public static final int script_open_float_set_vivo_float = 2131099862;
    public static final int script_open_float_set_xiaomi_float = 2131099863;
    public static final int script_open_float_set_xiaomi_hidden = 2131099864;
    public static final int script_plugin_loading = 2131099865;
    public static final int script_root_failed_dialog_go_to_try = 2131099868;
    public static final int script_root_failed_dialog_tip = 2131099869;
    public static final int script_run_end = 2131099870;
    public static final int script_run_failed = 2131099871;
    public static final int script_run_root_failed_device = 2131099872;
    public static final int script_run_stopped = 2131099873;
    public static final int script_run_success = 2131099874;
    public static final int script_screen_ratio_not_match = 2131099875;
    public static final int script_setting_active_bar_tips_pre = 2131099876;
    public static final int script_setting_script_open_oneplus_bg_optimize = 2131099877;
    public static final int script_stopping = 2131099878;
    public static final int script_tips = 2131099879;
    public static final int script_unknown_error = 2131099880;
    public static final int script_update_failed = 2131099881;
    public static final int script_updating = 2131099882;
    public static final int script_warning = 2131099883;
    public static final int setting_app_version = 2131099888;
    public static final int setting_check_float_permission = 2131099892;
    public static final int setting_check_float_permission_tip = 2131099893;
    public static final int setting_check_guide = 2131099894;
    public static final int setting_check_method = 2131099895;
    public static final int setting_check_open_now = 2131099896;
    public static final int setting_close_navigation_keys = 2131099897;
    public static final int setting_close_navigation_keys_tips = 2131099898;
    public static final int setting_download_root_tools = 2131099900;
    public static final int setting_how_close_navigation_keys = 2131099905;
    public static final int setting_keep_bg_running = 2131099906;
    public static final int setting_navigation_keys_set_not_root_not_active_tips = 2131099907;
    public static final int setting_open_float_permission = 2131099910;
    public static final int setting_open_float_permission_tip = 2131099911;
    public static final int setting_open_navigation_keys = 2131099912;
    public static final int setting_root_guide = 2131099913;
    public static final int setting_script2_topbar_noroot = 2131099914;
    public static final int setting_script2_topbar_root = 2131099915;
    public static final int setting_script_check = 2131099916;
    public static final int setting_script_detecting = 2131099917;
    public static final int setting_script_has_actived_tips = 2131099919;
    public static final int setting_script_miui_rom = 2131099921;
    public static final int setting_script_noroot_active_guide = 2131099922;
    public static final int setting_script_not_actived = 2131099923;
    public static final int setting_script_not_actived_tips = 2131099924;
    public static final int setting_script_not_authorized = 2131099925;
    public static final int setting_script_not_authorized_tips = 2131099926;
    public static final int setting_script_open_usb_safe_rooted_no_need = 2131099927;
    public static final int setting_script_open_usb_safe_setting = 2131099928;
    public static final int setting_script_open_usb_safe_setting_active_first = 2131099929;
    public static final int setting_script_open_usb_safe_setting_close = 2131099930;
    public static final int setting_script_open_usb_safe_setting_common = 2131099931;
    public static final int setting_script_open_usb_safe_setting_open = 2131099932;
    public static final int setting_script_open_usb_safe_setting_tip_common = 2131099933;
    public static final int setting_script_open_usb_safe_setting_vivo = 2131099934;
    /**
     * No field in this class has a value from 2131099935 to 2131099937. The run jumps from
     * 2131099934 on the previous line to 2131099938.
     */
    public static final int setting_script_set_script_all_fail = 2131099938;
    public static final int setting_script_set_script_check_active_ways = 2131099939;
    public static final int setting_script_set_script_check_more_settings = 2131099940;
    public static final int setting_script_set_script_check_root_ways = 2131099941;
    public static final int setting_script_set_script_env_tips_fail = 2131099942;
    public static final int setting_script_set_script_env_tips_fail_2 = 2131099943;

    public static final int setting_script_set_script_env_tips_succ = 2131099944;
    public static final int setting_script_set_script_noroot_name = 2131099945;
    public static final int setting_script_set_script_noroot_state_fail = 2131099946;
    public static final int setting_script_set_script_noroot_state_succ = 2131099947;
    public static final int setting_script_set_script_noroot_tips = 2131099948;
    public static final int setting_script_set_script_rec_to_root = 2131099949;
    public static final int setting_script_set_script_root_name = 2131099950;
    public static final int setting_script_set_script_root_state_fail = 2131099951;
    public static final int setting_script_set_script_root_state_fail_2 = 2131099952;
    public static final int setting_script_set_script_root_state_succ = 2131099953;
    public static final int setting_script_set_script_root_state_succ_2 = 2131099954;
    public static final int setting_script_set_script_root_tips = 2131099955;
    public static final int setting_script_set_script_state_fail_not_setup = 2131099956;
    public static final int setting_script_set_script_state_succ_has_setup = 2131099957;
    public static final int setting_script_test_click_btn_text = 2131099959;
    public static final int setting_script_test_now = 2131099960;
    public static final int setting_script_vivo_rom = 2131099961;
    public static final int setting_test_upload_log = 2131099965;
    public static final int setting_version = 2131099968;
    public static final int share = 2131099969;
    /**
     * This is the smallest value in the class (2131099666), yet it sits between share at
     * 2131099969 and unknown at 2131099986, because entries follow name order.
     */
    public static final int status_bar_notification_info_overflow = 2131099666;
    public static final int unknown = 2131099986;
    public static final int view_more_multi_launch_fail = 2131099992;
    public static final int view_more_multi_launch_notification = 2131099993;
    public static final int view_more_multi_launch_success = 2131099994;
    public static final int xx_oppo_guide_content_str = 2131099996;
    public static final int xx_vivo_guide_content_str = 2131099997;
    public static final int xx_vivo_guide_ok_str = 2131099998;
}
