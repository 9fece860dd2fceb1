/*
 * Sends one status query through Router to the script_service route, from the service's context.
 * The reply fields ask for an answer to float_view_service under INTENT_KEY_FLOAT_COMMAND with the
 * heartbeat value, and that value is read from statusEventKey. These match the heartbeat branch in
 * FloatViewService, which then reschedules this task. The task never reposts itself.
 */
package com.veltevio.spirit.module.float_view.model;

import com.veltevio.basic_lib.support.AppUtils;
import com.veltevio.config.IntentKeys;
import com.veltevio.router.Router;
import com.veltevio.script.model.ScriptService;
import com.garrofen.utils.log.Logger;

class HeartBeatTask implements Runnable {

    final FloatViewService service;

    HeartBeatTask(FloatViewService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // The pid is looked up and logged only for debugging, and nothing is sent to it directly.
        Logger.debug("FloatViewService", "send heart beat to script service, current script service pid = " + AppUtils.getServicePid(service, ScriptService.class));
        Router.routeTo("script_service")
                .withString(IntentKeys.commandKey, "INTENT_VALUE_QUERY_SCRIPT_STATUS_BY_HEART_BEAT")
                .withString(IntentKeys.responseRouterKey, "float_view_service")
                .withString(IntentKeys.responseCommandKey, "INTENT_KEY_FLOAT_COMMAND")
                .withString(IntentKeys.responseCommandValueKey, "INTENT_VALUE_QUERY_SCRIPT_STATUS_BY_HEART_BEAT")
                .withString(IntentKeys.responseValueKey, IntentKeys.statusEventKey)
                .navigate(service);
    }
}
