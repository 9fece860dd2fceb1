/*
 * Holds fixed int constants for six strings: copy to clipboard, announce, share, and the fail,
 * notification and success messages of a launch.
 */
package com.veltevio.basic_lib;

public final class ResStrings {

    public static final int copy_to_clip_board = 2131099723;
    public static final int announce = 2131099694;
    public static final int share = 2131099969;

    /**
     * These three share the view_more_multi_launch_ prefix and differ only in outcome.
     */
    public static final int view_more_multi_launch_fail = 2131099992;
    public static final int view_more_multi_launch_notification = 2131099993;
    public static final int view_more_multi_launch_success = 2131099994;
}
