/*
 * Keeps a process-wide cache from task id to the latest TaskDetail. Entries arrive through
 * putTasks, through handleResult when the junior or experience callbacks receive a task board, and
 * through TaskDetailUpdateEvent posts from the report and query callbacks. Each source overwrites
 * the entry with the same id, so the last write wins.
 */
package com.veltevio.spirit.module.task.flow;

import com.game.proto.TaskListResult;
import com.protocol.model.TaskDetail;
import com.protocol.model.ServerResponse;
import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;
import com.veltevio.spirit.module.common.TaskDetailUpdateEvent;
import com.garrofen.utils.log.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskListManager {
    private static volatile TaskListManager instance;
    /**
     * Both callbacks hold this instance and pass their results to handleResult.
     */
    private RequestCallback juniorCallback = new JuniorTaskCallback(this);
    private RequestCallback experienceCallback = new ExperienceTaskCallback(this);
    /**
     * 任务ID到任务详情的映射
     */
    ConcurrentHashMap<Long, TaskDetail> tasks = new ConcurrentHashMap();

    private TaskListManager() {
        // Registers for bus events at creation, so the cache follows TaskDetailUpdateEvent updates for as
        // long as the manager exists.
        EventBus.getDefault().register(this);
    }

    /**
     * 获取实例
     */
    public static TaskListManager getInstance() {
        // Double-checked locking; because the field is volatile, a fully constructed instance is
        // visible to the unlocked check on other threads.
        if (null == instance) {
            synchronized (TaskListManager.class) {
                if (null == instance) {
                    instance = new TaskListManager();
                }
            }
        }
        return instance;
    }

    private void putTask(TaskDetail taskDetail) {
        // Null details are skipped, and a repeated id replaces the earlier entry.
        if (taskDetail != null && tasks != null) {
            tasks.put(taskDetail.getTaskId(), taskDetail);
        }
    }

    public void putTasks(List ads) {
        // Null or empty lists are ignored. Each element is cast to TaskDetail, so every element
        // must be one.
        if (ads == null || ads.size() <= 0 || tasks == null) {
            return;
        }
        for (Iterator iterator = ads.iterator(); iterator.hasNext(); ) {
            TaskDetail taskDetail = (TaskDetail) iterator.next();
            putTask(taskDetail);
        }
    }

    void handleResult(RequestResult result) {
        if (result == null) {
            Logger.log("GPTaskListManager", "handleResSuccess--result=null");
        } else if (result.errorCode == 1001) {
            Logger.log("GPTaskListManager", "handleResSuccess--no login");
        } else {
            ServerResponse resp = (ServerResponse) result.data;
            if (resp.getResultCode() != 0) {
                Logger.log("GPTaskListManager", "requestTaskInfo--error code:" + resp.getResultCode() + " | error msg:" + resp.getErrorMessage());
            } else {
                TaskListResult response = resp.getTaskBoard();
                if (response == null) {
                    Logger.log("GPTaskListManager", "handleResSuccess--response=null");
                } else {

                    //更新任务数据
                    List<TaskDetail> list = response.getTaskList();
                    // Entries are added or replaced but never removed, so tasks missing from a
                    // newer board stay cached.
                    for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                        TaskDetail taskDetail = (TaskDetail) iterator.next();
                        tasks.put(taskDetail.getTaskId(), taskDetail);
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread; the updated task replaces any cached entry with the same id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHoneyTaskEvent(TaskDetailUpdateEvent holder) {
        if (holder == null) {
            return;
        }
        Logger.log("GPTaskListManager", "taskId:" + holder.task.getTaskId() + "  taskState:" + holder.task.getState());
        putTask(holder.task);
    }
}
