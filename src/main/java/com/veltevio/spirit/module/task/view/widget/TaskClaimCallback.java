/*
 * Request callback that continues a trial (103) or recharge (104) task after the server accepts
 * it. When the response shows the task in state 1, it re-renders the button if the game is
 * installed, otherwise it starts the download. Errors and progress are ignored.
 */
package com.veltevio.spirit.module.task.view.widget;

import com.protocol.model.ServerResponse;
import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;
import com.garrofen.utils.PackageUtils;

/**
 * 任务操作回调，如果是试玩或充值任务，领取任务成功后，要做后续的打开或下载处理
 */
class TaskClaimCallback implements RequestCallback {
    final TaskButton button;

    TaskClaimCallback(TaskButton button) {
        this.button = button;
    }

    @Override
    public void onSuccess(RequestResult result) {
        try {
            // result.data is cast to ServerResponse; any exception from the cast or from walking
            // the task's game info is caught and only printed.
            if ((button.taskType == 103L || button.taskType == 104L) && result != null && result.data != null) {
                ServerResponse xxReTaskOpResp = (ServerResponse) result.data;
                if (xxReTaskOpResp.getTaskInfo() != null && xxReTaskOpResp.getTaskInfo().getTask() != null && xxReTaskOpResp.getTaskInfo().getTask().getState() == 1) {
                    // The package name comes from the button's own task, not from the task in the
                    // response.
                    if (PackageUtils.isPackageInstalled(button.context, button.task.getGame().getGameInfo().getSoftData().getPackageName())) {
                        button.refreshState();
                    } else {
                        button.startDownload(button.task.getGame());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(RequestResult result) {

    }

    @Override
    public void onProgress(int current, int total) {

    }
}
