/*
 * Each script lifecycle moment is passed between screens, and between the services as an ordinal,
 * so reordering these constants changes what every receiver decodes from a stored or sent number.
 */
package com.veltevio.script.model;

/**
 * What happened to the script, as ScriptEventMessage carries it on the EventBus. The script
 * service also sends SCRIPT_RUN_SUCCESS and SCRIPT_FORBIDDEN to the float and main services as an
 * ordinal in IntentKeys.statusEventKey; SCRIPT_UNDERCARRIAGE (the script taken off sale) is read
 * there too.
 */
public enum ScriptEvent {
    SCRIPT_CHECK_UPDATE,
    SCRIPT_UPDATE_START,
    SCRIPT_UPDATE_SUCCESS,
    SCRIPT_GRANT_ROOT_START,
    SCRIPT_RUN_SUCCESS,
    SCRIPT_FORBIDDEN,
    SCRIPT_INFO_UPDATE,
    SCRIPT_UNDERCARRIAGE
}
