package com.veltevio.script.model;

import android.app.Activity;

import com.oaennjjf.pbchhinl.R;
import com.protocol.message.FeedbackType;
import com.veltevio.config.FilePaths;
import com.veltevio.net.FeedbackRequest;
import com.garrofen.utils.ToastUtils;

/**
 * Uploads the script log (FilePaths.userLogFile) as a feedback attachment (the feedback request,
 * cmd 1001), zipped when asked.
 */
public class DebugLogUploader {

    public static void startDebugLogUpload(Activity activity, boolean zip) {
        boolean sent = FeedbackRequest.sendFeedbackWithFile(FeedbackType.XXFeedBackTypeNone,
                ScriptFeedbackHelper.currentUin(), "", 0, activity.getPackageName(), null,
                FilePaths.userLogFile, zip, new FeedbackResultCallback(activity));
        if (!sent) {
            ToastUtils.showResText(activity, R.string.common_no_net);
        }
    }
}
