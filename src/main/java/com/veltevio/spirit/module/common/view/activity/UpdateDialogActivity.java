/*
 * Shows an update prompt built from the static pendingUpdate, which must be set before launch.
 * Without it, or without an APK URL, the activity finishes at once. Otherwise it works out a save
 * path under CachePaths.downloadDir and passes DialogHelper a dialog that carries an
 * UpdateDialogCallback and a main-thread Handler. showNoNetDialog and exitToHome give a notice
 * dialog and a way to leave the app.
 */
package com.veltevio.spirit.module.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.veltevio.spirit.config.CachePaths;
import com.veltevio.spirit.module.BaseLoadingActivity;
import com.veltevio.spirit.widget.dialog.DialogHelper;
import com.veltevio.spirit.widget.dialog.DialogOptions;
import com.proto.model.UpdateInfo;
import com.spirit.app.R;
import com.garrofen.utils.AppProcessUtils;

// 升级确认页面
public class UpdateDialogActivity extends BaseLoadingActivity {
    /**
     * Static hand-off of the update data. It is read here but never cleared, so a later launch
     * sees the same value until other code replaces it.
     */
    public static UpdateInfo pendingUpdate;

    boolean forceUpdate = false;
    private String updateId = "";
    String apkUrl = "";
    boolean pending = false;
    String savePath = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (pendingUpdate == null) {
            finish();
            return;
        }

        // A result code of 103 marks the update as forced, which hides the negative button below.
        forceUpdate = pendingUpdate.getResult().getCode() == 103;

        pendingUpdate.getVersionCode();
        String versionDesc = pendingUpdate.getUpdateDesc();

        if (pendingUpdate.getApk() != null) {
            updateId = pendingUpdate.getApk().getId();
            apkUrl = pendingUpdate.getApk().getUrl();
        }

        if (!TextUtils.isEmpty(apkUrl)) {

            // Uses the update id as the file name and falls back to the current time in
            // milliseconds; an empty id at 123456 ms gives the name 123456.
            String fileName = TextUtils.isEmpty(updateId) ? "" + System.currentTimeMillis() : updateId;

            // The name is appended to downloadDir with no separator added.
            savePath = CachePaths.downloadDir + fileName;
            Handler handler = new Handler(getMainLooper());

            String positiveText = getString(R.string.update_yes_btn_str);
            String negativeText = getString(R.string.update_no_btn_str);
            String title = getString(R.string.update_title);
            String message = versionDesc;

            DialogOptions options = new DialogOptions();
            options.setTitle(title);
            options.setPositiveText(positiveText);
            options.setNegativeText(negativeText);
            options.setShowTitle(true);
            options.setMessage(message);
            options.setHideNegative( forceUpdate);
            options.setCallback( new UpdateDialogCallback(this, handler));
            DialogHelper.postDialog(this, options);

        } else {
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Posts a notice with one button. exitAfterConfirm goes to RetryOrExitListener, which decides
     * what confirming does.
     */
    protected void showNoNetDialog(boolean exitAfterConfirm) {
        DialogOptions options = new DialogOptions();
        options.setShowTitle(true);
        options.setTitle(getString(R.string.common_tips));
        options.setHideNegative(true);
        options.setPositiveText(getString(R.string.i_got_it));
        options.setMessage(getString(R.string.common_no_net));
        options.setCallback( new RetryOrExitListener(this, exitAfterConfirm));
        DialogHelper.postDialog(this, options);
    }

    /**
     * Brings up the home screen with a new-task intent, then kills this app's processes by package
     * name.
     */
    final void exitToHome() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
        AppProcessUtils.killProcessesByName(this, getPackageName());
    }

}
