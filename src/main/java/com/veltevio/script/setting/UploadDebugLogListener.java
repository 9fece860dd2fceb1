/*
 * Click handler for the upload-debug-log row, which bindViews shows only when
 * AppInit.verboseLogging is set; it starts DebugLogUploader with the owner's activity and true.
 */
package com.veltevio.script.setting;

import android.app.Activity;
import android.view.View;

import com.veltevio.script.model.DebugLogUploader;

/**
 * 手动上传调试日志
 */
class UploadDebugLogListener implements View.OnClickListener {
    final ScriptSetting2View owner;

    UploadDebugLogListener(ScriptSetting2View scriptSetting2View) {
        owner = scriptSetting2View;
    }

    @Override
    public void onClick(View v) {
        DebugLogUploader.startDebugLogUpload((Activity)owner.activityRef.get(), true);
    }
}
