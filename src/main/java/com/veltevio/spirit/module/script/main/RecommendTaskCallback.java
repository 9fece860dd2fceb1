/*
 * Applies the server's recommendation rules to the task config response. Show type 1 shows a task
 * once per task id, type 2 at most once a day per task id, and type 3 on every response; any other
 * type shows nothing. The last shown id and time are stored in preferences under the keys declared
 * in MainPresenter.
 */
package com.veltevio.spirit.module.script.main;

import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;
import com.protocol.model.TaskDetail;
import com.protocol.model.ServerResponse;
import com.protocol.model.TaskConfigResult;
import com.garrofen.utils.log.Logger;
import com.garrofen.utils.prefs.PrefsUtils;

class RecommendTaskCallback implements RequestCallback {

    final MainPresenter presenter;

    RecommendTaskCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(RequestResult taskResult) {
        // A null result, data, config or recommend info shows nothing.
        if (taskResult != null && taskResult.data != null) {
            ServerResponse result = (ServerResponse) taskResult.data;
            TaskConfigResult taskConfig = result.getTaskConfigResult();
            if (taskConfig != null && taskConfig.getRecommendInfo() != null) {
                TaskDetail task = taskConfig.getRecommendInfo().getTask();
                switch (taskConfig.getRecommendInfo().getShowType()) {
                    case 1:
                        // shown once per task
                        if (task.getTaskId() != PrefsUtils.getLong(MainPresenter.KEY_FOR_RECOMMEND_TASK_ID, -1L)) {
                            presenter.view.setTaskInfo(task);
                            PrefsUtils.putLong(MainPresenter.KEY_FOR_RECOMMEND_TASK_ID, task.getTaskId());
                        }
                        break;
                    case 2:
                        // shown at most once a day for the same task
                        if (task.getTaskId() == PrefsUtils.getLong(MainPresenter.KEY_FOR_RECOMMEND_TASK_ID, -1L) &&
                                System.currentTimeMillis() -
                                        PrefsUtils.getLong(MainPresenter.KEY_FOR_RECOMMEND_TIME) < MainPresenter.ONE_DAY) {
                        } else {
                            // Reached when the task id differs or a day has passed. Example: task
                            // 7 shown at time T is skipped at T plus 23 hours and shown again at T
                            // plus 25 hours, which also resets the stored time.
                            presenter.view.setTaskInfo(task);
                            PrefsUtils.putLong(MainPresenter.KEY_FOR_RECOMMEND_TASK_ID, task.getTaskId());
                            PrefsUtils.putLong(MainPresenter.KEY_FOR_RECOMMEND_TIME, System.currentTimeMillis());
                        }
                        break;
                    case 3:
                        // No preference is read or written here, so the task is shown on every
                        // response.
                        presenter.view.setTaskInfo(task);
                        break;
                }
            }
        }
    }

    @Override
    public void onError(RequestResult taskResult) {
        // Failures are only logged, and the view is left unchanged.
        Logger.log("MainPresenter", "requestRecommendTask--onFailure:" + taskResult.errorCode);
    }

    @Override
    public void onProgress(int current, int total) {

    }
}
