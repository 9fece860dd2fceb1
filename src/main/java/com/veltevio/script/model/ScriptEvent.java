package com.veltevio.script.model;

/**
 * What happened to the script, as ScriptEventMessage carries it on the EventBus.
 */
public enum ScriptEvent {
    SCRIPT_CHECK_UPDATE,
    SCRIPT_UPDATE_START,
    SCRIPT_UPDATE_SUCCESS,
    SCRIPT_GRANT_ROOT_START,
    SCRIPT_RUN_SUCCESS,
    SCRIPT_FORBIDDEN,
    SCRIPT_INFO_UPDATE
}
