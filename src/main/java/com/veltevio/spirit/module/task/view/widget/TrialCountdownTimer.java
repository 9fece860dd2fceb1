/*
 * Countdown for a trial row. Each tick splits the remaining time into zero-padded hour, minute and
 * second strings, stores them on the owning TrialItemViewHolder and writes them into its text
 * views. On finish it hides the countdown and asks TaskReportManager for fresh task info.
 */
package com.veltevio.spirit.module.task.view.widget;

import android.os.CountDownTimer;
import android.view.View;

import com.veltevio.spirit.module.task.flow.TaskReportManager;

/**
 * 试玩任务的倒数计时
 */
class TrialCountdownTimer extends CountDownTimer {
    final TrialItemViewHolder owner;

    TrialCountdownTimer(TrialItemViewHolder owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Splits the remaining milliseconds, e.g. 3,723,500 gives 1 hour, 2 minutes and 3 seconds,
        // shown as 01, 02 and 03; hours are not capped here, though the holder only starts timers
        // for under 24 hours.
        int hours = (int) (millisUntilFinished / (1000 * 3600));
        int mins = (int) ((millisUntilFinished%(1000*3600)) / (1000 * 60));
        int seconds = (int) ((millisUntilFinished%(1000*3600)%(1000 * 60)) / 1000);

        if (hours < 10) {
            owner.hourString = "0" + hours;
        } else {
            owner.hourString = String.valueOf(hours);
        }

        if (mins < 10) {
            owner.minuteString = "0" + mins;
        } else {
            owner.minuteString = String.valueOf(mins);
        }

        if (seconds < 10) {
            owner.secondString = "0" + seconds;
        } else {
            owner.secondString = String.valueOf(seconds);
        }

        if (owner.hourText != null) {
            owner.hourText.setText(owner.hourString);
        }

        if (owner.minuteText != null) {
            owner.minuteText.setText(owner.minuteString);
        }

        if (owner.secondText != null) {
            owner.secondText.setText(owner.secondString);
        }
    }

    @Override
    public void onFinish() {
        if (owner.countdownLayout != null) {
            owner.countdownLayout.setVisibility(View.GONE);
        }

        // Reads the task id from the owner's taskInfo at the moment of finishing.
        TaskReportManager.getInstance().requestTaskInfo(owner.taskInfo.getDetail().getTaskId(), false);
    }
}
