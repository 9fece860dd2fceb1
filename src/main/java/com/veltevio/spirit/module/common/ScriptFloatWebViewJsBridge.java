/*
 * A variant of the JavaScript bridge for the script's floating web view. It changes only
 * jumpToTaskList: for task type 3 it opens the task list and, while ScriptService is running, asks
 * it to stop silently.
 */
package com.veltevio.spirit.module.common;

import com.veltevio.basic_lib.support.AppUtils;
import com.veltevio.script.model.ScriptService;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ScriptFloatWebViewJsBridge extends WebViewJsBridge {

    public ScriptFloatWebViewJsBridge(WebviewTitleListener listener, String channelId) {
        super(listener, channelId);
    }

    @Override
    protected void onJumpToTaskList(String message) {
        try {
            JSONObject root = new JSONObject(message);
            int taskType = root.getInt("taskType");
            Logger.debug("ScriptFloatWebViewJSMan", "jsCallback_jumpToTaskList--taskType:" + taskType);
            switch (taskType) {
                case 3:
                    ViewJumpManager.jumpToTaskList();
                    // The stop request is sent only when the service is already running; other
                    // task types and malformed JSON do nothing beyond printing a stack trace.
                    if (AppUtils.isServiceRunning(AppContext.getContext(), ScriptService.class)) {
                        ScriptService.requestSilentStop(AppContext.getContext(), false);
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
