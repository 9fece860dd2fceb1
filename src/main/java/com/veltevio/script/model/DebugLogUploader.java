/*
 * Starts an upload of the local log folder as a feedback attachment and reports the outcome
 * through DebugLogUploadCallback.
 */
package com.veltevio.script.model;

import android.app.Activity;

import com.veltevio.config.FilePaths;
import com.veltevio.net.FeedbackRequest;
import com.veltevio.user.model.UserInfoManager;
import com.oaennjjf.pbchhinl.R;
import com.protocol.message.FeedbackType;
import com.garrofen.utils.ToastUtils;

import java.io.File;

/**
 * 上传调试日志
 */
public class DebugLogUploader {

    /**
     * Zips the engine's log folder (the one holding the user/ run logs) and sends it as the log
     * file of a feedback request, under the user's uin. With showResult the outcome is toasted.
     */
    public static void startDebugLogUpload(Activity activity, boolean showResult) {
        // Goes two levels up from userLogFile: for a path like logs/user/run.log this gives logs.
        String logDir = new File(FilePaths.userLogFile).getParentFile().getParent();
        boolean sent = FeedbackRequest.sendFeedbackWithFile(FeedbackType.XXFeedBackTypeNone,
                String.valueOf(UserInfoManager.getUserInfo().getUin()),
                "",
                0,
                activity.getPackageName(),
                null,
                logDir,
                true,
                new DebugLogUploadCallback(showResult));
        // A false return means the request was not started, so the callback never runs and the
        // no-net toast is shown here instead.
        if (!sent && showResult) {
            ToastUtils.showResTextGlobal(R.string.common_no_net);
        }
    }
}
