/*
 * Shows a one-line honey summary for one task category and keeps it current from task updates.
 * bindHoneyTask stores a TaskProgress and renders a string chosen by its category code. While the
 * row is attached to a window, the holder is subscribed to EventBus, and each
 * TaskDetailUpdateEvent adjusts the stored count and total before re-rendering. The TaskProgress
 * object is changed in place, so any other code holding the same instance sees the reduced
 * numbers.
 */
package com.veltevio.spirit.module.task.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veltevio.spirit.module.common.TaskDetailUpdateEvent;
import com.veltevio.spirit.module.common.nettime.NetTime;
import com.veltevio.spirit.module.task.model.TaskProgress;
import com.veltevio.spirit.module.task.honey.HoneyManager;
import com.spirit.app.R;
import com.garrofen.utils.TextFormat;
import com.garrofen.utils.log.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 蜂蜜数
 */
public class HoneyCountViewHolder extends RecyclerView.ViewHolder {
    /**
     * Category progress being shown; getTime() is compared against category codes (100, 101–104)
     * rather than used as a time.
     */
    private TaskProgress honeyTask;
    private Context context;
    public TextView honeyCountText;

    public HoneyCountViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        honeyCountText = (TextView) itemView.findViewById(R.id.task_honey_count_text);

        // Subscription follows window attachment, so rows that scroll off stop receiving updates;
        // the isRegistered check prevents EventBus from rejecting a second registration when the
        // view is attached again.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!EventBus.getDefault().isRegistered(HoneyCountViewHolder.this)) {
                    EventBus.getDefault().register(HoneyCountViewHolder.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(HoneyCountViewHolder.this);
            }
        });
    }

    public void bindHoneyTask(TaskProgress honeyTask) {
        if (honeyTask != null) {
            this.honeyTask = honeyTask;

            // honeyTask is stored even when the text view is missing, but counters are only
            // adjusted later if the view exists.
            if (honeyCountText != null) {
                updateHoneyText(honeyTask);
            }
        }
    }

    private void updateHoneyText(TaskProgress honeyTask) {
        if (honeyTask != null) {

            //新手任务
            if (honeyTask.getTime() == 101L) {
                // Junior missions (101) always show their count, including zero.
                honeyCountText.setText(TextFormat.toHtmlSpanned(context.getString(R.string.gp_game_task_honey_count_junior_mission, honeyTask.getCount())));
            }
            //体验金任务
            else if (honeyTask.getTime() == 102L) {
                if (honeyTask.getCount() > 0) {
                    honeyCountText.setText(TextFormat.toHtmlSpanned(context.getString(R.string.gp_game_task_claim_honey_count_today, honeyTask.getCount())));
                } else {
                    honeyCountText.setText(context.getString(R.string.gp_game_task_no_honey_count_of_experience));
                }
            }
            //试玩及充值任务
            else if (honeyTask.getTime() == 103L || honeyTask.getTime() == 104L) {
                // A count is shown when either tasks remain in the total or honey is claimable;
                // only when both are zero is the empty message used.
                if (honeyTask.getTotal() > 0 || honeyTask.getCount() > 0) {
                    honeyCountText.setText(TextFormat.toHtmlSpanned(context.getString(R.string.gp_game_task_claim_honey_count_today, honeyTask.getCount())));
                } else {
                    honeyCountText.setText(context.getString(R.string.gp_game_task_no_honey_count_of_game_trial));
                }
            }
            //我的任务
            else if (honeyTask.getTime() == 100L) {
                // For "my tasks" (100) with nothing to claim, the HoneyManager result total is
                // shown instead, and if that is also zero the load-failure string appears.
                if (honeyTask.getCount() > 0) {
                    honeyCountText.setText(TextFormat.toHtmlSpanned(context.getString(R.string.gp_game_task_my_task_has_claim_honey, honeyTask.getCount())));
                } else {
                    //如果当前没有蜂蜜，但是已完成总数中有蜂蜜，显示此处
                    if (honeyTask.getCount() <= 0 && HoneyManager.getInstance().getResult().getTotal() > 0) {
                        honeyCountText.setText(TextFormat.toHtmlSpanned(context.getString(R.string.gp_game_task_my_task_no_claim_honey, HoneyManager.getInstance().getResult().getTotal())));
                    } else {
                        honeyCountText.setText(R.string.gp_game_task_my_task_fail_to_load_claim_honey);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHoneyTaskEvent(TaskDetailUpdateEvent holder) {
        // Events that arrive before any bind are dropped, so adjustments start only after
        // bindHoneyTask.
        if (holder == null || holder.task == null || honeyTask == null)
            return;

        Logger.log("GPTaskClaimHoneyCountHolder", "taskId:" + holder.task.getTaskId() + "  taskState:" + holder.task.getState());

        if (honeyCountText != null) {
            //已完成的任务扣除其蜂蜜数（新手任务除外）
            if (holder.task.getState() == 3 && honeyTask.getTime() != 101L) {
                // State 3 counts as completed and its honey is subtracted, e.g. a count of 30
                // minus a task's 10 leaves 20; junior missions (101) are excluded.
                honeyTask.setCount(honeyTask.getCount() - holder.task.getHoneyCount());
            }
            //试玩任务处理过期任务和没有数量任务
            else if (honeyTask.getTime() == 103L) {
                // For trials, a task leaves both counters when it is unclaimed (state 0) and
                // either past its end time or out of remaining slots, or when it is in state 2 and
                // past its expire time. Times are multiplied by 1000 to compare with
                // NetTime.getCurrentTime(), and a zero time means no limit.
                if ((holder.task.getState() == 0 && (holder.task.getEndTime() != 0
                        && NetTime.getCurrentTime() - holder.task.getEndTime() * 1000L >= 0 || holder.task.getRemainCount() <= 0)) ||
                        (holder.task.getState() == 2 && holder.task.getExpireTime() != 0 && NetTime.getCurrentTime() - holder.task.getExpireTime() * 1000L >= 0)) {
                    honeyTask.setCount(honeyTask.getCount() - holder.task.getHoneyCount());
                    // Each qualifying event lowers the total by one, so the same event delivered
                    // twice subtracts twice.
                    honeyTask.setTotal(honeyTask.getTotal() -1);
                }
            }

            // Re-rendering runs for every event, including ones that changed nothing.
            updateHoneyText(honeyTask);
        }
    }
}
