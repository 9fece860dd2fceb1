/*
 * Signals for script service state, volume key changes and showing or hiding the control view.
 */
package com.veltevio.script.ui;

public enum ScriptEvent {
    SCRIPT_SERVICE_STOP,
    VOLUME_UP,
    VOLUME_DOWN,
    VOLUME_CHANGE,
    SCRIPT_STATUS_QUERY_RESULT_RUNNING,  // 脚本服务运行中
    SCRIPT_STATUS_QUERY_RESULT_NOT_RUNNING,  // 脚本服务已停止
    SHOW_CONTROL_VIEW,
    HIDE_CONTROL_VIEW,
}
