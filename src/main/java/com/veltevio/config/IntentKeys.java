/*
 * Names the intent extra keys and command values exchanged with a script service. commandKey
 * carries one of the command* values, and the response* keys name the extras of a reply. The
 * fields are non-final statics, so any code can reassign them, and both sides must agree on the
 * values.
 */
package com.veltevio.config;

public class IntentKeys {
    /**
     * Key names use the INTENT_KEY prefix; the values sent under commandKey use the INTENT_VALUE
     * prefix.
     */
    public static String commandKey = "INTENT_KEY_SCRIPT_SERVICE_COMMAND";
    public static String fromNotificationKey = "INTENT_KEY_SCRIPT_IS_FROM_NOTIFICATION";
    public static String statusEventKey = "INTENT_KEY_SCRIPT_STATUS_EVENT";
    public static String commandStartProcess = "INTENT_VALUE_SCRIPT_SERVICE_COMMAND_START_PROCESS";
    public static String commandStopProcess = "INTENT_VALUE_SCRIPT_SERVICE_COMMAND_STOP_PROCESS";
    public static String commandStopScript = "INTENT_VALUE_SCRIPT_SERVICE_COMMAND_STOP_SCRIPT";
    public static String commandStopLastScript = "INTENT_VALUE_SCRIPT_SERVICE_COMMAND_STOP_LAST_SCRIPT";
    public static String commandStopScriptOrProcess = "INTENT_VALUE_SCRIPT_SERVICE_COMMAND_STOP_SCRIPT_OR_PROCESS";
    public static String commandQueryRunningState = "INTENT_VALUE_SCRIPT_SERVICE_COMMAND_QUERY_SCRIPT_RUNNING_STATE";
    public static String commandForceStopScript = "INTENT_VALUE_SCRIPT_SERVICE_COMMAND_FORCE_STOP_SCRIPT";
    public static String responseRouterKey = "INTENT_KEY_SCRIPT_SERVICE_RESPONSE_ROUTER";
    public static String responseCommandKey = "INTENT_KEY_SCRIPT_SERVICE_RESPONSE_COMMAND_KEY";
    public static String responseCommandValueKey = "INTENT_KEY_SCRIPT_SERVICE_RESPONSE_COMMAND_VALUE";
    public static String responseValueKey = "INTENT_KEY_SCRIPT_SERVICE_RESPONSE_VALUE";
}
