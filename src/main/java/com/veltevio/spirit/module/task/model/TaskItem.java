/*
 * Holds one row of the task list: a fixed row type set at construction and five payload slots.
 * TaskListAdapter reads only the slot its type selects (101 banner, 102 trialDescription, 103
 * honeyButton, 104 honeyCount, 106 trialList), and the other slots stay null.
 */
package com.veltevio.spirit.module.task.model;

import com.veltevio.spirit.module.task.view.widget.BannerData;

public class TaskItem {
    /**
     * Has no setter, so a row cannot change type after it is built.
     */
    private int type;
    private BannerData banner;
    private TaskSummary trialDescription;
    private TaskState honeyButton;
    private TaskProgress honeyCount;
    private TaskEntry trialList;

    public TaskItem(int type) {
        this.type = type;
    }

    public BannerData getBanner() {
        return banner;
    }

    public void setBanner(BannerData banner) {
        this.banner = banner;
    }

    public TaskSummary getTrialDescription() {
        return trialDescription;
    }

    public void setTrialDescription(TaskSummary trialDescription) {
        this.trialDescription = trialDescription;
    }

    public TaskState getHoneyButton() {
        return honeyButton;
    }

    public void setHoneyButton(TaskState honeyButton) {
        this.honeyButton = honeyButton;
    }

    public TaskProgress getHoneyCount() {
        return honeyCount;
    }

    public void setHoneyCount(TaskProgress honeyCount) {
        this.honeyCount = honeyCount;
    }

    public TaskEntry getTrialList() {
        return trialList;
    }

    public void setTrialList(TaskEntry trialList) {
        this.trialList = trialList;
    }

    public int getType() {
        return type;
    }
}
