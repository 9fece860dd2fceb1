/*
 * Sends task-state reports and can resend one after the session expires. report shows an optional
 * loading dialog, holds a PendingReport for completion reports, and sends the request with a
 * ReportCallback. That callback either clears the held report or, on a login-expired error, opens
 * the dialog whose login path resends it. requestTaskInfo issues a single-task state query that
 * TaskInfoCallback answers.
 */
package com.veltevio.spirit.module.task.flow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.protocol.model.TaskDetail;
import com.protocol.model.HoneyTaskState;
import com.veltevio.basic_lib.floatview.LocalFloatViewManager;
import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.spirit.module.task.api.TaskApi;
import com.veltevio.spirit.widget.dialog.DialogHelper;
import com.veltevio.spirit.widget.dialog.DialogOptions;
import com.veltevio.user.model.UserInfoManager;
import com.spirit.app.R;
import com.garrofen.utils.ApplicationHolder;
import com.garrofen.utils.ToastUtils;
import com.garrofen.utils.log.Logger;

import java.util.ArrayList;

/**
 * 任务状态上报管理，登录过期后重新登录时补报缓存的上报
 */
public class TaskReportManager {

    private static TaskReportManager instance;

    /**
     * At most one report is held. It is created only when none exists, so a second completion
     * report sent while one is held is not cached.
     */
    PendingReport pendingReport;

    private Dialog loadingDialog;

    private TaskReportManager() {
    }

    /**
     * 获取实例
     */
    public static synchronized TaskReportManager getInstance() {
        if (instance == null) {
            synchronized (TaskReportManager.class) {
                if (instance == null) {
                    instance = new TaskReportManager();
                }
            }
        }
        return instance;
    }

    public void report(TaskDetail taskDetail, HoneyTaskState state, boolean needRefresh, RequestCallback callback) {
        // Nothing is sent for a null task or when the user id is not positive.
        if (taskDetail == null || UserInfoManager.getUserInfo().getUin() <= 0) {
            return;
        }
        if (needRefresh) {
            showLoadingDialog();
        }

        // Only the complete-task state is held for resending.
        if (null == pendingReport && state == HoneyTaskState.XXHoneyTaskState_CompleteTask) {
            pendingReport = new PendingReport(this, taskDetail, state, needRefresh, callback);
        }
        boolean sendSuccess = TaskApi.requestTaskComplete(taskDetail.getTaskId(), state, 0, new ReportCallback(this, taskDetail, callback));

        if (!sendSuccess) {
            clearPending();
            dismissLoadingDialog();
            ToastUtils.showResTextGlobal(R.string.common_no_net);
        }
    }

    /**
     * The dialog is attached to the activity referenced by LocalFloatViewManager, cast to
     * Activity.
     */
    private void showLoadingDialog() {
        loadingDialog = DialogHelper.showDefaultLoadingDialog(
                (Activity) LocalFloatViewManager.getInstance().getActivityRef().get());
    }

    final void dismissLoadingDialog() {
        // Dismissing can throw IllegalArgumentException; it is printed and the reference is still
        // dropped, so a second call does nothing.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            if (loadingDialog != null) {
                loadingDialog = null;
            }
        }
    }

    /**
     * Shown through DialogHelper.startDialogActivity with the application context;
     * ExpireDialogListener handles both buttons.
     */
    final void showExpireDialog() {
        Context cxt = ApplicationHolder.getApplication();
        DialogOptions ops = new DialogOptions();
        ops.setShowTitle(true);
        ops.setTitle(cxt.getString(R.string.common_tips));
        ops.setHideNegative(false);
        ops.setNegativeText(cxt.getString(R.string.common_cancel));
        ops.setPositiveText(cxt.getString(R.string.common_ok));

        ops.setMessage((CharSequence) cxt.getString(R.string.common_expire_msg));
        ops.setCallback(new ExpireDialogListener(this));
        DialogHelper.startDialogActivity(ops);
    }

    /**
     * makeSound becomes the showToast flag of TaskInfoCallback.
     */
    public void requestTaskInfo(long taskId, boolean makeSound) {
        ArrayList<Long> taskIds = new ArrayList<>();
        taskIds.add(taskId);
        TaskApi.requestTaskStates(taskIds, new TaskInfoCallback(this, makeSound));
    }

    /**
     * 清除缓存
     */
    final void clearPending() {
        // Once the report has been dropped, further calls do nothing.
        if (pendingReport != null) {
            pendingReport.clear();
            pendingReport = null;
            Logger.log("GPTaskReportManager", "clearCache");
        }
    }


}
