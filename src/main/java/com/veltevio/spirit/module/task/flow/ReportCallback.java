/*
 * Handles the response to a report sent by TaskReportManager.report. When the result code is 0 and
 * a task comes back, it shows a toast that matches the task's new state, credits honey for state
 * 3, and posts a TaskDetailUpdateEvent, then passes success to the caller's callback. Failures
 * close the loading dialog, show a message and pass the failure on to the caller, except that
 * error code 1001 logs the user out and opens the expired-session dialog.
 */
package com.veltevio.spirit.module.task.flow;

import android.text.TextUtils;

import com.protocol.model.TaskDetail;
import com.protocol.model.ServerResponse;
import com.protocol.model.ReportResult;
import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;
import com.veltevio.spirit.module.common.RemoveRecommendTaskViewEvent;
import com.veltevio.spirit.module.common.TaskDetailUpdateEvent;
import com.veltevio.spirit.module.common.ViewJumpManager;
import com.veltevio.spirit.module.task.honey.HoneyManager;
import com.veltevio.user.model.UserInfoManager;
import com.spirit.app.R;
import com.garrofen.utils.ApplicationHolder;
import com.garrofen.utils.ToastUtils;
import com.garrofen.utils.prefs.PrefsUtils;
import com.garrofen.utils.log.Logger;

import org.greenrobot.eventbus.EventBus;

class ReportCallback implements RequestCallback {
    final TaskReportManager manager;
    final TaskDetail task;
    final RequestCallback callback;

    ReportCallback(TaskReportManager manager, TaskDetail task, RequestCallback callback) {
        this.manager = manager;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onSuccess(RequestResult result) {
        // The held report is dropped before any branch runs, so no path through onSuccess leaves a
        // report to resend.
        this.manager.clearPending();
        // A missing result or a missing payload is treated as a failure and routed through
        // onError, which also tells the caller.
        if (result == null) {
            onError(null);
        } else if (result.data == null) {
            onError(result);
        } else {
            ServerResponse resp = (ServerResponse) result.data;
            // A non-zero code shows the server's message. Codes 1101 to 1105 also re-query this
            // task's state without a toast, and every non-zero code posts a
            // RemoveRecommendTaskViewEvent. The caller's callback is not called on this path.
            if (resp.getResultCode() != 0) {
                this.manager.dismissLoadingDialog();
                ToastUtils.showTextGlobal(resp.getErrorMessage());
                if ((resp.getResultCode() == 1101) || (resp.getResultCode() == 1102) || (resp.getResultCode() == 1103) || (resp.getResultCode() == 1104) || (resp.getResultCode() == 1105)) {
                    this.manager.requestTaskInfo(this.task.getTaskId(), false);
                }
                EventBus.getDefault().post(new RemoveRecommendTaskViewEvent());
            } else {
                ReportResult reportResult = resp.getReportResult();
                // A zero code with no report result is still handled as a failure.
                if (reportResult == null) {
                    onError(result);

                } else {
                    //更新任务列表数据
                    if (reportResult.getTask() != null) {
                        this.manager.dismissLoadingDialog();
                        final TaskDetail updateTask = reportResult.getTask();
                        Logger.log("GPTaskReportManager", "reportTaskState--taskId:" + updateTask.getTaskId() + "|taskName:" + updateTask.getName() + "|taskState:" + updateTask.getState());
                        // State 3 uses the trial-task message for type 1 and the normal one
                        // otherwise, then adds the task's honey to the stored balance: a stored 40
                        // with honey 10 becomes 50, and balance listeners are notified.
                        if (updateTask.getState() == 3) {
                            String toastStr = ApplicationHolder.getApplication().getString(R.string.gp_game_task_get_honey_by_normal_task, updateTask.getName());
                            if (updateTask.getType() == 1) {
                                toastStr = ApplicationHolder.getApplication().getString(R.string.gp_game_task_get_honey_by_game_trial_task, updateTask.getName());
                            }
                            //update balance
                            int currentBalannce = PrefsUtils.getInt("HONEY_MONEY_BALANCE");
                            HoneyManager.getInstance().setBalance(currentBalannce + updateTask.getHoney());
                            ViewJumpManager.showTaskToast(ApplicationHolder.getApplication(), toastStr, updateTask.getHoney(), ApplicationHolder.getApplication().getResources().getDrawable(R.drawable.gp_game_icon_toast_honey));

                        } else if (updateTask.getState() == 1) {
                            // State 1 shows the charge-task message for type 3 and the generic
                            // success message otherwise; any other state shows no toast.
                            if (updateTask.getType() == 3) {
                                ToastUtils.showResTextGlobal(R.string.task_get_charge_task_success);
                            } else {
                                ToastUtils.showResTextGlobal(R.string.gp_game_task_get_task_success_toast);
                            }
                        }
                        // Posted for any returned task, whatever its state, so TaskListManager's
                        // subscriber replaces its cached entry.
                        TaskDetailUpdateEvent taskDetailUpdateEvent = new TaskDetailUpdateEvent();
                        taskDetailUpdateEvent.task = updateTask;
                        EventBus.getDefault().post(taskDetailUpdateEvent);
                    }
                    // Runs even when the response carried no task.
                    if (this.callback != null) {
                        this.callback.onSuccess(result);
                    }
                }
            }
        }
    }

    @Override
    public void onProgress(int progress, int max) {
    }

    @Override
    public void onError(RequestResult result) {
        this.manager.dismissLoadingDialog();
        // Error code 1001 logs out and shows the expired-session dialog without clearing the held
        // report here, so a later login can resend it. Any other error drops the report and shows
        // the server message, or a generic failure text when there is none.
        if (result != null && result.errorCode == 1001) {
            UserInfoManager.logout();
            this.manager.showExpireDialog();
        } else {
            this.manager.clearPending();
            if (result != null && result.data != null) {
                Logger.log("GPTaskReportManager", "result.mObject : " + result.data);
                ServerResponse resp = (ServerResponse) result.data;
                if (!TextUtils.isEmpty(resp.getErrorMessage())) {
                    ToastUtils.showTextGlobal(resp.getErrorMessage());
                } else {
                    ToastUtils.showResTextGlobal(R.string.task_get_task_failed);
                }
            } else {
                ToastUtils.showResTextGlobal(R.string.task_get_task_failed);
            }
        }
        // The caller is told of every failure, after the dialog and toast handling, whichever
        // branch ran.
        if (this.callback != null) {
            this.callback.onError(result);
        }
    }
}
