/*
 * Shows the user's honey balance in a list row and lets the user refresh it. A click on the
 * refresh button clears honeyLoaded, starts an endless spin on the button and posts a user event
 * through the application. The text is later rewritten from the stored "HONEY_MONEY_BALANCE"
 * preference when the user status listener reports state 3, or when a TaskDetailUpdateEvent
 * carries a task with status 3. The holder subscribes to UserManager and EventBus only while its
 * view is attached to a window. The honeyLoaded flag is shared by the click handler, the status
 * callback and the RequestResultEvent handler.
 */
package com.veltevio.spirit.module.task.view.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevio.spirit.SpiritApplication;
import com.veltevio.spirit.module.common.RequestResultEvent;
import com.veltevio.spirit.module.common.TaskDetailUpdateEvent;
import com.veltevio.spirit.module.task.model.TaskState;
import com.veltevio.user.model.StatusListener;
import com.veltevio.user.model.UserManager;
import com.spirit.app.R;
import com.garrofen.utils.prefs.PrefsUtils;
import com.garrofen.utils.log.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Row holder showing the user's honey balance with a spinning refresh button. Listens for user
 * status changes while its view is attached to a window.
 */
public class HoneyButtonHolder extends RecyclerView.ViewHolder implements View.OnClickListener, StatusListener {
    //蜂蜜余额是否已刷新
    boolean honeyLoaded = false;
    public TextView honeyText;
    public ImageView refreshButton;
    private long taskId;

    public HoneyButtonHolder(View itemView) {
        super(itemView);
        honeyText = (TextView) itemView.findViewById(R.id.task_honey_btn_layout_my_honey);
        refreshButton = (ImageView) itemView.findViewById(R.id.task_honey_btn_layout_refresh);
        // Subscriptions follow window attachment, not binding, so a recycled holder that is off
        // screen gets no status callbacks or events.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                UserManager.getInstance().addListener(HoneyButtonHolder.this);
                // Attachment can happen more than once, and EventBus throws if an already
                // registered subscriber registers again, so the check is needed.
                if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(HoneyButtonHolder.this)) {
                    org.greenrobot.eventbus.EventBus.getDefault().register(HoneyButtonHolder.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                UserManager.getInstance().removeListener(HoneyButtonHolder.this);
                org.greenrobot.eventbus.EventBus.getDefault().unregister(HoneyButtonHolder.this);
            }
        });
    }

    /**
     * A null task changes nothing, so the text and the click listener keep whatever an earlier
     * bind set.
     */
    public void bindTask(TaskState task) {
        if (task != null) {
            honeyText.setText(itemView.getContext().getString(R.string.gp_game_task_my_honey, task.getStatus()));
            refreshButton.setOnClickListener(this);
            taskId = task.getEndTime();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.task_honey_btn_layout_refresh) {
            // Cleared before the refresh is posted. Status state 3 or a RequestResultEvent count of 102
            // or 103 sets it back to true.
            honeyLoaded = false;
            startRefreshAnimation();
            SpiritApplication.postUserEvent();
        }
    }

    /**
     * Builds one full turn every 800 ms, pivoting on the view's center through the 0.5
     * RELATIVE_TO_SELF values, repeating forever at a constant speed because the interpolator is
     * linear.
     */
    private void startRefreshAnimation() {
        Animation rotate = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatMode(Animation.RESTART);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setAnimationListener(new RefreshAnimationListener(this));
        // The animation listener is created before this check, but a null button means no
        // animation starts.
        if (refreshButton != null) {

            refreshButton.startAnimation(rotate);
        }
    }

    @Override
    public void onStatusChanged(int state) {
        Logger.debug("GPTaskHoneyBtnHolder", "onUserStateChange--state:" + state);
        if (state == 3) {
            if (honeyText != null) {
                Logger.debug("GPTaskHoneyBtnHolder", "onUserStateChange--honey:" + PrefsUtils.getInt("HONEY_MONEY_BALANCE"));
                honeyText.setText(itemView.getContext().getString(R.string.gp_game_task_my_honey, PrefsUtils.getInt("HONEY_MONEY_BALANCE")));
                honeyLoaded = true;
            }
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the text view can be updated
     * directly; unlike onStatusChanged, this does not set honeyLoaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHoneyTaskEvent(TaskDetailUpdateEvent holder) {
        if (holder != null) {
            if (holder.task != null) {
                Logger.debug("GPTaskHoneyBtnHolder", "taskId:" + holder.task.getTaskId() + "  taskState:" + holder.task.getStatus());
                if (holder.task.getStatus() == 3) {
                    honeyText.setText(itemView.getContext().getString(R.string.gp_game_task_my_honey, PrefsUtils.getInt("HONEY_MONEY_BALANCE")));
                }
            }
        }
    }

    /**
     * Only counts 102 and 103 mark the balance as loaded; other counts are ignored and the text is
     * left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestResultEvent(RequestResultEvent holder) {
        if (holder != null) {
            switch (holder.count) {
                case 102:
                case 103:
                    honeyLoaded = true;
                    break;
            }
        }
    }
}
