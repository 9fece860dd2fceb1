/*
 * Holds fixed int constants for two toast layouts and nothing else.
 */
package com.veltevio.basic_lib;

public final class ResLayouts {

    public static final int layout_toast = 0x7f030036;

    //任务悬浮提示
    public static final int toast_task_tip = 2130903131;
}
