/*
 * Button view that renders a task's action from its state, its category code and the network
 * clock, and carries out that action on tap. setTask stores the task and refreshState picks the
 * text, background and clickability. A tap checks the network, then either reports a state change
 * through TaskReportManager with a TaskClaimCallback, or downloads or opens the game. Every
 * instance listens on EventBus and re-renders when an update carries its own task id. task,
 * taskType and context are package-visible so TaskClaimCallback can read them.
 */
package com.veltevio.spirit.module.task.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.protocol.model.TaskDetail;
import com.proto.model.TaskGame;
import com.protocol.model.HoneyTaskState;
import com.veltevio.basic_lib.support.AppUtils;
import com.veltevio.spirit.config.CachePaths;
import com.veltevio.spirit.module.common.TaskDetailUpdateEvent;
import com.veltevio.spirit.module.common.nettime.NetTime;
import com.veltevio.spirit.module.task.flow.TaskReportManager;
import com.spirit.app.R;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.g.NetworkUtil;
import com.garrofen.utils.PackageUtils;
import com.garrofen.utils.ToastUtils;
import com.garrofen.utils.download.SystemDownloader;
import com.garrofen.utils.log.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务按钮，根据任务的状态及任务类型，显示不同的文案、背景色
 */
public class TaskButton extends FrameLayout implements View.OnClickListener {
    private TextView textButton;
    private ImageView doneIcon;
    /**
     * Last task shown; a matching update event replaces it wholesale.
     */
    TaskDetail task;
    /**
     * Category code of the list this button sits in (101–104), combined with the task state to
     * choose text and actions.
     */
    long taskType;

    Context context;

    public TaskButton(Context context) {
        super(context);
        this.context = context;

        initView();
    }

    public TaskButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    public TaskButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
    }

    private void initView() {
        // Registration happens at construction, before attachment; onAttachedToWindow checks
        // isRegistered so it does not register twice.
        EventBus.getDefault().register(this);
        LayoutInflater.from(context).inflate(R.layout.task_button, this);

        textButton = (TextView) findViewById(R.id.task_btn_text);
        // Only the text view handles clicks, so setting it non-clickable blocks taps; the done
        // icon has no handler.
        if (textButton != null) {
            textButton.setOnClickListener(this);
        }
        doneIcon = (ImageView) findViewById(R.id.task_btn_done);
    }

    public void setTask(TaskDetail task, long taskType) {
        this.task = task;
        this.taskType = taskType;

        // Renders immediately; a null task leaves the previous look unchanged.
        refreshState();
    }

    final void refreshState() {
        if (task == null)
            return;

        Logger.log("GPTaskButton", "task id:" + task.getTaskId());
        Logger.log("GPTaskButton", "task name:" + task.getTaskName());
        Logger.log("GPTaskButton", "task state:" + task.getState());
        Logger.log("GPTaskButton", "task remainCount:" + task.getRemainCount());
        Logger.log("GPTaskButton", "task endTime:" + task.getEndTime());

        //如果到达过期时间，按钮处于不可用状态（已完成的任务除外）
        if (task.getExpireTime() != 0 && NetTime.getCurrentTime() - task.getExpireTime() * 1000 >= 0 && (task.getState() != 3)) {
            // Checks run in priority order: expired beats ended, ended beats no capacity, and only
            // then does the plain state decide. Expiry applies to every state except 3, e.g. a
            // past expire time with state 2 shows the expired label instead of the claim button. A
            // zero expire or end time means no limit, and times are multiplied by 1000 to compare
            // with NetTime.getCurrentTime().
            if (textButton != null) {
                textButton.setVisibility(VISIBLE);
                textButton.setText(R.string.gp_game_task_btn_state_of_expire);
                textButton.setBackgroundResource(R.drawable.common_button_gray);
                textButton.setClickable(false);
            }
            if (doneIcon != null) {
                doneIcon.setVisibility(GONE);
            }
        }
        //如果到达结束时间，则处于"已结束"状态，按钮处于不可用状态
        else if (task.getState() != 2 && task.getState() != 3 && task.getEndTime() != 0 && NetTime.getCurrentTime() - task.getEndTime() * 1000 >= 0) {
            // Ended applies only to states 0 and 1; tasks in state 2 or 3 past their end time fall
            // through to the state switch.
            if (textButton != null) {
                textButton.setVisibility(VISIBLE);
                textButton.setText(R.string.gp_game_task_btn_state_of_finish);
                textButton.setBackgroundResource(R.drawable.common_button_gray);
                textButton.setClickable(false);
            }
            if (doneIcon != null) {
                doneIcon.setVisibility(GONE);
            }
        }
        //如果试玩任务(103)和充值任务(104)没有剩余数量，则不可领取
        else if (task.getRemainCount() <= 0 && task.getState() == 0 && (taskType == 103L || taskType == 104L)) {
            // Capacity is checked only for unclaimed (state 0) tasks in categories 103 and 104.
            if (textButton != null) {
                textButton.setVisibility(VISIBLE);
                textButton.setText(R.string.gp_game_task_btn_state_of_no_capacity_task);
                textButton.setBackgroundResource(R.drawable.common_button_gray);
                textButton.setClickable(false);
            }
            if (doneIcon != null) {
                doneIcon.setVisibility(GONE);
            }
        }
        //根据任务的状态和任务的类型来设置不同的按钮样式及文案
        else {
            // States outside 0–3 match no case and leave the views as they were.
            switch (task.getState()) {
                case 0:
                    if (textButton != null) {
                        textButton.setVisibility(VISIBLE);
                        textButton.setBackgroundResource(R.drawable.common_button_blue);
                        textButton.setClickable(true);
                        // Junior missions (101) show the do-task label where the others show the
                        // get-task label.
                        if (taskType == 101L) {
                            textButton.setText(R.string.gp_game_task_btn_state_of_to_do_task);
                        } else{
                            textButton.setText(R.string.gp_game_task_btn_state_of_get_task);
                        }
                    }
                    if (doneIcon != null) {
                        doneIcon.setVisibility(GONE);
                    }
                    break;
                case 1:
                    if (textButton != null) {
                        textButton.setVisibility(VISIBLE);
                        //如果是新手任务，或者是试玩任务或者充值任务，改变文案
                        if (taskType == 101L) {
                            textButton.setText(R.string.gp_game_task_btn_state_of_to_do_task);
                            textButton.setBackgroundResource(R.drawable.common_button_blue);
                            textButton.setClickable(true);
                        } else {
                            // The label follows whether the game's package is installed at render
                            // time, matching the open-or-download choice that claimTask makes for
                            // state 1.
                            if (PackageUtils.isPackageInstalled(context, task.getGame().getGameInfo().getSoftData().getPackageName())) {
                                textButton.setText(R.string.common_open);
                            } else {
                                textButton.setText(R.string.common_download);
                            }
                            textButton.setBackgroundResource(R.drawable.common_button_blue);
                            textButton.setClickable(true);
                        }
                    }
                    if (doneIcon != null) {
                        doneIcon.setVisibility(GONE);
                    }
                    break;
                case 2:
                    if (textButton != null) {
                        textButton.setVisibility(VISIBLE);
                        //类型102的任务显示"进行中"且不可点击，其他任务可领取蜂蜜
                        if (taskType == 102L) {
                            // Category 102 waits in state 2 with no tap allowed; other categories
                            // let the user claim honey.
                            textButton.setText(R.string.gp_game_task_btn_state_of_processing_task);
                            textButton.setBackgroundResource(R.drawable.common_button_blue);
                            textButton.setClickable(false);
                        } else {
                            textButton.setText(R.string.gp_game_task_btn_state_of_get_honey);
                            textButton.setBackgroundResource(R.drawable.gp_game_btn_orange_selector);
                            textButton.setClickable(true);
                        }
                    }
                    if (doneIcon != null) {
                        doneIcon.setVisibility(GONE);
                    }
                    break;
                case 3:
                    if (textButton != null) {
                        // Completed tasks hide the text view entirely and show the done icon
                        // instead.
                        textButton.setVisibility(GONE);
                    }
                    if (doneIcon != null) {
                        doneIcon.setVisibility(VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The network is checked before any action, including opening or downloading in state 1.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtils.showResTextGlobal(R.string.common_no_net);
            return;
        }

        claimTask();
    }

    private void claimTask() {
        if (task != null) {
            // action stays null when the state and category pair has no server report, e.g. state
            // 0 in category 101 or state 2 in category 102, and then nothing is sent.
            HoneyTaskState action = null;
            if (task.getState() == 0) {
                if(taskType == 102L || taskType == 103L || taskType == 104L) {
                    action = HoneyTaskState.XXHoneyTaskState_GotTask;
                }
            } else if (task.getState() == 2) {
                if(taskType == 101L || taskType == 103L || taskType == 104L) {
                    action = HoneyTaskState.XXHoneyTaskState_ClaimHoney;
                }
            } else if (task.getState() == 1) {
                // State 1 never reports to the server; it only downloads or opens the game
                // locally.
                if (!PackageUtils.isPackageInstalled(context, task.getGame().getGameInfo().getSoftData().getPackageName())) {
                    startDownload(task.getGame());
                } else {
                    AppUtils.launchApp(task.getGame().getGameInfo().getSoftData().getPackageName());
                }
            }
            if (action != null) {
                if(!NetworkUtil.isNetworkAvailable(context)){
                    ToastUtils.showResTextGlobal(R.string.common_no_net);
                } else{
                    // The callback keeps this button so that, for trial and recharge tasks, it can
                    // open or download the game once the server moves the task to state 1.
                    TaskReportManager.getInstance().report(task, action, true, new TaskClaimCallback(this));
                }
            }
        }
    }

    /**
     * Queues the game's APK with SystemDownloader into CachePaths.downloadDir, using the game's
     * name and title and a failure hint string; DownloadCallback starts installation when it
     * finishes. A null game does nothing.
     */
    final void startDownload(TaskGame data) {
        if (data != null) {
            SystemDownloader.getInstance().downloadFile(
                    data.getGameInfo().getSoftData().getApkFile().getUrl(),
                    CachePaths.downloadDir,
                    data.getGameInfo().getSoftData().getName(),
                    data.getGameInfo().getTitle(),
                    "application/vnd.android.package-archive",
                    AppContext.getContext().getString(R.string.main_text_hint_download_fail),
                    new DownloadCallback(this));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // isRegistered guards against the registration already made in initView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Unregisters on detach; attaching again registers once more.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收任务更新的消息，如果是本View对应的任务，则更新状态
     *
     * @param holder 任务信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHoneyTaskEvent(TaskDetailUpdateEvent holder) {
        // Only events for the same task id replace the stored task; the category code stays as set
        // by setTask.
        if (holder == null)
            return;
        Logger.log("GPTaskButton", "taskId:" + holder.task.getTaskId() + "  taskState:" + holder.task.getState());

        if (task != null && holder.task != null && task.getTaskId() == holder.task.getTaskId()) {
            Logger.log("GPTaskButton", "task btn state:" + holder.task.getState());
            // The event's task replaces the stored one, so later taps act on the updated state.
            task = holder.task;
            refreshState();
        }
    }
}
