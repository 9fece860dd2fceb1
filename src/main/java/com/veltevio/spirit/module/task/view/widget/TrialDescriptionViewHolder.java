/*
 * Row that shows a title chosen by category code, with the summary's title text as its body.
 * bindTrialDescription needs a non-null summary with a non-null title; the header is set only for
 * 103 (trial) and 104 (recharge) and otherwise keeps what it showed before.
 */
package com.veltevio.spirit.module.task.view.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veltevio.spirit.module.task.model.TaskSummary;
import com.spirit.app.R;
import com.garrofen.utils.ApplicationHolder;

/**
 * 任务描述ViewHolder
 */
public class TrialDescriptionViewHolder extends RecyclerView.ViewHolder {
    private TextView titleText;
    private TextView contentText;

    public TrialDescriptionViewHolder(View itemView) {
        super(itemView);

        titleText = (TextView) itemView.findViewById(R.id.task_game_trial_description_title);
        contentText = (TextView) itemView.findViewById(R.id.task_game_trial_description_content);
    }

    public void bindTrialDescription(TaskSummary taskDesc) {
        if (taskDesc != null && taskDesc.getTitle() != null) {
            //试玩任务
            if (taskDesc.getTaskId() == 103L) {
                titleText.setText(ApplicationHolder.getApplication().getString(R.string.task_game_description_title_of_game_trial));
            }
            //充值任务
            else if (taskDesc.getTaskId() == 104L) {
                titleText.setText(ApplicationHolder.getApplication().getString(R.string.task_game_description_title_of_charge_task));
            }
            // The summary's getTitle() fills the content view, not the title view.
            contentText.setText(taskDesc.getTitle());
        }
    }
}
