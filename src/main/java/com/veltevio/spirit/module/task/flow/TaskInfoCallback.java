/*
 * Handles a task-state query that TaskReportManager.requestTaskInfo issues for a single task id.
 * Only the first task of a successful response is used. State 3 adds that task's honey to the
 * stored balance and, when showToast is set, shows a reward toast. A TaskDetailUpdateEvent then
 * carries the task to subscribers such as TaskListManager. Null results, non-zero codes and empty
 * lists are only logged.
 */
package com.veltevio.spirit.module.task.flow;

import com.protocol.model.TaskDetail;
import com.protocol.model.TaskStateList;
import com.protocol.model.ServerResponse;
import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;
import com.veltevio.spirit.module.common.TaskDetailUpdateEvent;
import com.veltevio.spirit.module.common.ViewJumpManager;
import com.veltevio.spirit.module.task.honey.HoneyManager;
import com.spirit.app.R;
import com.garrofen.utils.ApplicationHolder;
import com.garrofen.utils.prefs.PrefsUtils;
import com.garrofen.utils.log.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询任务状态的回调
 */
class TaskInfoCallback implements RequestCallback {
    final TaskReportManager manager;
    /**
     * Copied from the makeSound argument of requestTaskInfo; ReportCallback passes false, so the
     * query it triggers shows no reward toast.
     */
    final boolean showToast;

    TaskInfoCallback(TaskReportManager manager, boolean showToast) {
        this.manager = manager;
        this.showToast = showToast;
    }

    @Override
    public void onSuccess(RequestResult result) {
        if (result == null) {
            Logger.log("GPTaskReportManager", "requestTaskInfo--result=null");
            return;
        }
        // The payload is cast straight to ServerResponse; a null payload is logged and ignored.
        ServerResponse resp = (ServerResponse) result.data;
        if (resp == null) {
            Logger.log("GPTaskReportManager", "requestTaskInfo--resp=null");
        } else if (resp.getResultCode() != 0) {
            Logger.log("GPTaskReportManager", "requestTaskInfo--error code:" + resp.getResultCode() + " | error msg:" + resp.getErrorMessage());
        } else {
            TaskStateList response = resp.getTaskStateList();
            if (response == null) {
                Logger.log("GPTaskReportManager", "requestTaskInfo--response=null");
            } else {
                // Index 0 is read because requestTaskInfo asks about exactly one id.
                if (response.getTaskList() != null && response.getTaskCount() > 0) {
                    TaskDetail task = response.getTask(0);
                    Logger.log("GPTaskReportManager", "requestTaskInfo--taskId:" + task.getTaskId() + "|taskName:" + task.getName() + "|taskState:" + task.getState());
                    // The balance is updated whether or not the toast is shown: honey 5 on a
                    // stored 20 stores 25.
                    if (task.getState() == 3) {
                        if (showToast) {
                            String toastStr = ApplicationHolder.getApplication().getString(R.string.gp_game_task_get_honey_by_normal_task, task.getName());
                            if (task.getType() == 1) {
                                toastStr = ApplicationHolder.getApplication().getString(R.string.gp_game_task_get_honey_by_game_trial_task, task.getName());
                            }
                            ViewJumpManager.showTaskToast(ApplicationHolder.getApplication(), toastStr, response.getTask(0).getHoney(), ApplicationHolder.getApplication().getResources().getDrawable(R.drawable.gp_game_icon_toast_honey));
                        }
                        HoneyManager honey = HoneyManager.getInstance();
                        int oldBalance = PrefsUtils.getInt("HONEY_MONEY_BALANCE");
                        honey.setBalance(oldBalance + task.getHoney());
                    }
                    // Posted for every state, not only state 3.
                    TaskDetailUpdateEvent taskDetailUpdateEvent = new TaskDetailUpdateEvent();
                    taskDetailUpdateEvent.task = response.getTask(0);
                    EventBus.getDefault().post(taskDetailUpdateEvent);
                }
            }
        }
    }

    @Override
    public void onProgress(int progress, int max) {
    }

    @Override
    public void onError(RequestResult result) {
        // Only code 1001 is logged; other errors are ignored, and nothing here retries.
        if (result.errorCode == 1001) {
            Logger.log("GPTaskReportManager", "requestTaskInfo--no login");
        }
    }

}
