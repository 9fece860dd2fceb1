/*
 * Row for one trial or recharge task: icon, state tag, name, description, honey reward, remaining
 * slots, an optional end date, a countdown when under 24 hours remain, and an embedded TaskButton.
 * bindItem fills all of these from a TaskEntry and passes the entry's task id to the button as its
 * category code. The holder registers on EventBus in its constructor and rebinds itself when an
 * update carries the same task id; the owner must call unregisterEvents, because registration is
 * not tied to the view lifecycle here. The countdown fields are package-visible so
 * TrialCountdownTimer can write them.
 */
package com.veltevio.spirit.module.task.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.protocol.model.TaskDetail;
import com.veltevio.spirit.module.common.TaskDetailUpdateEvent;
import com.veltevio.spirit.module.common.nettime.NetTime;
import com.veltevio.spirit.module.task.model.TaskEntry;
import com.veltevio.spirit.util.RandomIconPicker;
import com.veltevio.spirit.widget.GPImageView;
import com.spirit.app.R;
import com.garrofen.utils.CountFormatUtils;
import com.garrofen.utils.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏试玩列表ViewHolder
 */
public class TrialItemViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private GPImageView iconImage;
    private ImageView tagImage;
    private TaskButton taskButton;
    private TextView nameText;
    private TextView descText;
    private TextView honeyCountText;
    private TextView remainCountText;

    /**
     * Written by TrialCountdownTimer on every tick.
     */
    TextView hourText;
    TextView minuteText;
    TextView secondText;
    private TextView endTimeText;
    LinearLayout countdownLayout;

    /**
     * At most one timer per holder is replaced in updateCountdown, and cancelCountdown stops it.
     */
    private CountDownTimer countdownTimer;

    /**
     * Entry currently shown; an update event replaces its detail and rebinds.
     */
    TaskEntry taskInfo;

    /**
     * Last formatted countdown parts, written by the timer.
     */
    String hourString;
    String minuteString;
    String secondString;

    public TrialItemViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        iconImage = (GPImageView) itemView.findViewById(R.id.task_game_trial_list_item_icon);
        tagImage = (ImageView) itemView.findViewById(R.id.task_game_trial_list_item_tag);
        taskButton = (TaskButton) itemView.findViewById(R.id.task_game_trial_list_item_btn);
        nameText = (TextView) itemView.findViewById(R.id.task_game_trial_list_item_name);
        descText = (TextView) itemView.findViewById(R.id.task_game_trial_list_item_desc);
        honeyCountText = (TextView) itemView.findViewById(R.id.task_game_trial_list_item_honey_count);
        remainCountText = (TextView) itemView.findViewById(R.id.task_game_trial_list_item_remain_count);
        hourText = (TextView) itemView.findViewById(R.id.task_game_trial_list_item_countdown_hour);
        minuteText = (TextView) itemView.findViewById(R.id.task_game_trial_list_item_countdown_min);
        secondText = (TextView) itemView.findViewById(R.id.task_game_trial_list_item_countdown_sec);
        endTimeText = (TextView) itemView.findViewById(R.id.task_game_trial_list_item_end_time);
        countdownLayout = (LinearLayout) itemView.findViewById(R.id.task_game_trial_list_item_countdown_layout);

        // Registration lasts until unregisterEvents; unlike TaskButton, there is no attach or
        // detach handling.
        EventBus.getDefault().register(this);
    }

    public void bindItem(TaskEntry trialWrapper) {
        if (trialWrapper == null || trialWrapper.getDetail() == null)
            return;

        // Stored before the views are filled, so update events can match this entry.
        taskInfo = trialWrapper;
        TaskDetail gameTrialInfo = trialWrapper.getDetail();

        iconImage.setImageWithPlaceholder(gameTrialInfo.getIcon().getUrl(), RandomIconPicker.nextDrawable());

        // The tag image marks tasks in state 1.
        if (gameTrialInfo.getState() == 1) {
            tagImage.setVisibility(View.VISIBLE);
        } else {
            tagImage.setVisibility(View.GONE);
        }

        // The entry's task id doubles as the button's category code, the same 103 and 104 values
        // compared below.
        taskButton.setTask(gameTrialInfo, trialWrapper.getTaskId());

        if (!TextUtils.isEmpty(gameTrialInfo.getTaskName())) {
            nameText.setText(gameTrialInfo.getTaskName());
        } else {
            nameText.setText("");
        }

        if (!TextUtils.isEmpty(gameTrialInfo.getDescription())) {
            descText.setText(gameTrialInfo.getDescription());
        } else {
            descText.setText("");
        }

        // Only recharge (104) entries with an end time show the end date; the stored time is
        // multiplied by 1000 before formatting.
        if (trialWrapper.getTaskId() == 104L && gameTrialInfo.getEndTime() > 0) {
            endTimeText.setText(context.getString(R.string.task_charge_end_time, formatEndTime(gameTrialInfo.getEndTime() * 1000)));
        } else {
            endTimeText.setVisibility(View.GONE);
        }

        honeyCountText.setText(context.getString(R.string.gp_game_task_honey_count, gameTrialInfo.getHoneyCount()));
        // The remaining-slot count goes through CountFormatUtils before being placed in the
        // string.
        remainCountText.setText(context.getString(R.string.gp_game_task_remain_count, CountFormatUtils.formatCount(gameTrialInfo.getRemainCount())));

        updateCountdown(gameTrialInfo);
    }

    private void updateCountdown(TaskDetail gameTrialInfo) {
        if (gameTrialInfo == null) {
            return;
        }

        //没有结束时间，不显示倒数
        if (gameTrialInfo.getEndTime() <= 0) {
            // A zero or negative end time means there is no deadline to count down to.
            if (countdownLayout != null) {
                countdownLayout.setVisibility(View.GONE);
            }
        }
        else {
            // E.g. an end 30 hours away hides the countdown, while one 5 hours away in state 1
            // starts a 5-hour timer ticking every second.
            long endTime = gameTrialInfo.getEndTime() * 1000;

            //距离结束时间大于24小时 不显示倒数
            if (endTime - NetTime.getCurrentTime() > 24 * 3600 * 1000) {
                if (countdownLayout != null) {
                    countdownLayout.setVisibility(View.GONE);
                }
            }
            //距离结束时间小于24小时，显示倒数
            else if (gameTrialInfo.getState() == 1 && endTime - NetTime.getCurrentTime() <= 24 * 3600 * 1000 && endTime - NetTime.getCurrentTime() > 0) {
                if (countdownLayout != null) {
                    // Any previous timer is cancelled first, so two timers never write into the
                    // same fields.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }

                    countdownLayout.setVisibility(View.VISIBLE);
                    // Length is measured from the current network time, so each rebind restarts
                    // from the true remaining time.
                    countdownTimer = new TrialCountdownTimer(this, endTime - NetTime.getCurrentTime(), 1000);
                    countdownTimer.start();
                }
            }
            else {
                // Covers end times already passed and states other than 1.
                if (countdownLayout != null) {
                    countdownLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The timer field is left set; the next updateCountdown that starts a timer cancels and
     * replaces it.
     */
    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Includes the year only when the end falls in a different year from now, otherwise month-day
     * and hour-minute; formatting uses the device time zone with the English locale.
     */
    private String formatEndTime(long endTime) {
        Calendar nowCalendar = Calendar.getInstance();
        Calendar endTimeCalendar = (Calendar) nowCalendar.clone();
        endTimeCalendar.setTimeInMillis(endTime);

        if (nowCalendar.get(Calendar.YEAR) != endTimeCalendar.get(Calendar.YEAR)){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            return sdf.format(new Date(endTime));
        }
        else{
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH);
            return sdf.format(new Date(endTime));
        }
    }

    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHoneyTaskEvent(TaskDetailUpdateEvent holder) {
        if (holder == null)
            return;
        Logger.log("GPTaskGameTrialListItemHolder", "taskId:" + holder.task.getTaskId() + "  taskState:" + holder.task.getState());

        // Matches by task id; the new detail replaces the stored one and the whole row, including
        // the button and the countdown, is rebound.
        if (taskInfo != null && taskInfo.getDetail() != null && holder.task != null && taskInfo.getDetail().getTaskId() == holder.task.getTaskId()) {
            taskInfo.setDetail(holder.task);
            bindItem(taskInfo);
        }
    }
}
