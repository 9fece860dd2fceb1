/*
 * Turns a task board response into the ordered list of typed rows for a task screen. For boards
 * that are not charge boards it adds, in this order, a banner row built from the first banner, a
 * description row, a honey balance row and a progress row, then appends the task rows. The current
 * tab id decides which task rows appear, and a null board yields null rather than an empty list.
 */
package com.veltevio.spirit.module.task.flow;

import android.text.TextUtils;

import com.game.proto.TaskListResult;
import com.protocol.model.TaskDetail;
import com.veltevio.spirit.module.task.model.TaskEntry;
import com.veltevio.spirit.module.task.model.TaskItem;
import com.veltevio.spirit.module.task.model.TaskProgress;
import com.veltevio.spirit.module.task.model.TaskState;
import com.veltevio.spirit.module.task.model.TaskSummary;
import com.veltevio.spirit.module.task.view.widget.BannerData;
import com.garrofen.utils.prefs.PrefsUtils;

import java.util.ArrayList;

public class TaskItemFactory {
    /**
     * Returns a raw ArrayList of TaskItem. currentHomeTab is also stored in an id or time field of
     * each row's model.
     */
    public static ArrayList buildItems(boolean isCharge, TaskListResult taskBoard, long currentHomeTab) {
        if (taskBoard == null) {
            return null;
        }
        ArrayList items = new ArrayList();
        // Charge boards skip all header rows and hold only task rows.
        if (!isCharge) {
            //banner
            if (taskBoard.getBannerList() != null) {
                if (taskBoard.getBannerCount() > 0) {
                    TaskItem bannerItem = new TaskItem(101);
                    BannerData bannerData = new BannerData();
                    bannerData.setBanner(taskBoard.getBanner(0));
                    bannerItem.setBanner(bannerData);
                    items.add(bannerItem);
                }
            }
            //description
            if (!TextUtils.isEmpty(taskBoard.getDescription())) {
                TaskSummary taskSummary = new TaskSummary();
                taskSummary.setTaskId(currentHomeTab);
                taskSummary.setTitle(taskBoard.getDescription());
                TaskItem summaryItem = new TaskItem(102);
                summaryItem.setTrialDescription(taskSummary);
                items.add(summaryItem);
            }
            //my honey
            TaskState taskState = new TaskState();
            taskState.setEndTime(currentHomeTab);
            // The balance comes from the stored honey preference, not from the board.
            taskState.setStatus(PrefsUtils.getInt("HONEY_MONEY_BALANCE"));
            TaskItem stateItem = new TaskItem(103);
            stateItem.setHoneyButton(taskState);
            items.add(stateItem);
            //progress
            TaskProgress taskProgress = new TaskProgress();
            taskProgress.setTime(currentHomeTab);
            // Tab 101 shows the daily count against the board total; any other tab uses the
            // overall current count.
            if (currentHomeTab == 101L) {
                taskProgress.setCount(taskBoard.getDailyCurrent());
            } else {
                taskProgress.setCount(taskBoard.getCurrent());
            }
            taskProgress.setTotal(taskBoard.getTotal());
            TaskItem progressItem = new TaskItem(104);
            progressItem.setHoneyCount(taskProgress);
            items.add(progressItem);
        }
        //任务列表
        if (taskBoard.getTaskList() != null && taskBoard.getTaskList().size() > 0) {
            for (int i = 0; i < taskBoard.getTaskList().size(); i++) {
                TaskDetail info = (TaskDetail) taskBoard.getTaskList().get(i);
                TaskEntry taskEntry = new TaskEntry();
                taskEntry.setTaskId(currentHomeTab);
                taskEntry.setDetail(info);
                TaskItem trailItem = null;
                // Only tab 103 produces task rows. On any other tab the loop adds nothing, so the
                // list may hold only headers, or be empty for a charge board.
                if (currentHomeTab == 103L) {
                    trailItem = new TaskItem(106);
                }

                if (trailItem != null) {
                    trailItem.setTrialList(taskEntry);
                    items.add(trailItem);
                }
            }
        }
        return items;
    }


}
