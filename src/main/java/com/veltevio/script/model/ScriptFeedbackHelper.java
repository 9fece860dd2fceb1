/*
 * Turns a script run error into one feedback line and sends it in one call, tagged with the
 * current script and user.
 */
package com.veltevio.script.model;

import com.protocol.message.FeedbackType;
import com.veltevio.net.FeedbackRequest;
import com.veltevio.user.model.UserInfo;
import com.veltevio.user.model.UserInfoManager;
import com.garrofen.utils.AppContext;

import java.util.Locale;

/**
 * Sends the engine's run errors as a run-error feedback (the feedback request, cmd 1001).
 */
public class ScriptFeedbackHelper {

    public static boolean sendErrorFeedback(Integer errorType, Integer errorCode, String errorMessage) {
        // Fields are comma-joined as script id, type, code, message; e.g. id 7, type 2, code 13
        // and "timeout" give "7,2,13,timeout". Locale.ENGLISH keeps the digits ASCII whatever the
        // device locale.
        String runError = String.format(Locale.ENGLISH, "%d,%d,%d,%s",
                ScriptService.currentScriptId, errorType, errorCode, errorMessage);
        return FeedbackRequest.sendFeedback(FeedbackType.XXFeedBackTypeNone, currentUin(), runError, 2,
                AppContext.getPackageName(), null, new FeedbackResultCallback(null));
    }

    /**
     * With no user info held, the uin is sent as an empty string.
     */
    static String currentUin() {
        UserInfo userInfo = UserInfoManager.getUserInfo();
        return userInfo == null ? "" : String.valueOf(userInfo.getUin());
    }
}
