/*
 * Shows a paged, pull-to-refresh task list for the type a subclass returns from getTaskType.
 * loadTasks sends a page request; TaskListRequestCallback moves the cursor and calls
 * handleTaskResult, which builds rows through TaskItemFactory and hands them to TaskListAdapter.
 * The loading, loadingMore and lastItemId fields are shared with the package's callback and
 * listener classes, and the activity stays on the EventBus from onCreate to onDestroy.
 */
package com.veltevio.spirit.module.task.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.protocol.model.TaskDetail;
import com.game.proto.TaskListResult;
import com.veltevio.spirit.R;
import com.veltevio.spirit.config.ServerUrls;
import com.veltevio.spirit.module.BaseLoadingActivity;
import com.veltevio.spirit.module.common.RequestResultEvent;
import com.veltevio.spirit.module.common.TaskDetailUpdateEvent;
import com.veltevio.spirit.module.common.AllTasksFinishedEvent;
import com.veltevio.spirit.module.common.ViewJumpManager;
import com.veltevio.spirit.module.task.api.TaskApi;
import com.veltevio.spirit.module.task.flow.TaskItemFactory;
import com.veltevio.spirit.module.task.view.adapter.TaskListAdapter;
import com.veltevio.spirit.widget.StateLayout;
import com.veltevio.spirit.widget.TitleBar;
import com.veltevio.spirit.widget.dialog.DialogHelper;
import com.veltevio.spirit.widget.list.FMRecyclerView;
import com.veltevio.spirit.widget.list.PullCallback;
import com.veltevio.spirit.widget.list.PullView;
import com.veltevio.user.model.UserInfoManager;
import com.garrofen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class TaskBaseTaskListActivity extends BaseLoadingActivity implements View.OnClickListener, PullCallback {
    private TaskListAdapter adapter;
    private View noTaskView;
    /**
     * Count of tasks not at status 3: allTasksFinished adds to it on a worker thread, and
     * onHoneyTaskEvent subtracts from it on the main thread.
     */
    private int pendingCount;
    @BindView(R.id.gp_game_task_base_task_list_pull_view)
    PullView mPullView;
    @BindView(R.id.gp_game_task_base_task_list_recycler_view)
    FMRecyclerView mRecyclerView;
    @BindView(R.id.gp_game_task_base_task_list_state_layout)
    StateLayout mStateLayout;
    private String taskTitle;
    /**
     * Next-page cursor: the callback stores the last task id of each non-empty page here.
     */
    long lastItemId;
    /**
     * loading blocks a second request while one is in flight; loadingMore, set by onLoadMore and
     * cleared by onRefresh, makes results append instead of replace.
     */
    boolean loadingMore, loading;

    @Override
    protected void onCreate(Bundle bundle) {
        // The title is read before initTitleBar shows it; the first page is then requested with
        // cursor 0 and refresh true.
        super.onCreate(bundle);
        setContentView(R.layout.task_base_task_list_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        loadTitle();
        initViews();
        loadTasks(getTaskType(), 0, true);
    }

    private void loadTitle() {
        Intent intent = getIntent();
        if (intent != null) {
            this.taskTitle = intent.getStringExtra("INTENT_KEY_TASK_TITLE");
        }
    }

    private void initViews() {
        initTitleBar();
        initStateLayout();
        initListViews();
        this.noTaskView = findViewById(R.id.gp_game_task_base_task_list_no_task_list_layout);
    }

    private void initTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.gp_game_task_base_task_list_title_bar);
        if (titleBar != null) {
            titleBar.setTitle(this.taskTitle);
            titleBar.setLeftImage(R.drawable.common_icon_title_bar_back, this);
            // Only types 103 and 104 get the help icon.
            if (getTaskType() == 103 || getTaskType() == 104) {
                titleBar.setRightImage(R.drawable.gp_game_icon_faq, this);
            }
        }
    }

    private void initStateLayout() {
        if (this.mStateLayout != null) {
            this.mStateLayout.showLoading();
            this.mStateLayout.setNoDataWording(R.string.gp_game_task_no_data_tips);
            this.mStateLayout.setOnStateClickListener(new TaskListStateListener(this));
        }
    }

    private void initListViews() {
        if (this.mPullView != null) {
            this.mPullView.setPullCallback(this);
        }
        if (this.mRecyclerView != null) {
            this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            this.mRecyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Page size 15 matches the end-of-list check in the callback. A call made while loading is
     * true is dropped; if the request cannot be sent, loading is cleared and showLoadError(false)
     * runs.
     */
    final void loadTasks(long taskType, long lastId, boolean refresh) {
        if (this.loading) {
            return;
        }
        this.loading = true;
        if (!TaskApi.requestTaskList(taskType, lastId, 15, refresh, new TaskListRequestCallback(this))) {
            this.loading = false;
            showLoadError(false);
        }
    }

    /**
     * Reached on error code 1001 and on a RequestResultEvent with count 102.
     */
    final void openTaskDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_TASK_TITLE", this.taskTitle);
        DialogHelper.showExpiredDialog(this, bundle);
    }

    /**
     * With no rows yet, true (from onError) shows the content state and false (a send that failed
     * in loadTasks) shows the empty state. With rows on screen, both cases toast, stop the pull
     * indicators and, during load-more, reset the footer's click listener.
     */
    void showLoadError(boolean requestFailed) {
        if (this.adapter == null || this.adapter.getItemCount() <= 0) {
            if (this.mStateLayout != null) {
                if (requestFailed) {
                    this.mStateLayout.showContent();
                } else {
                    this.mStateLayout.showEmpty();
                }
            }
        } else {
            ToastUtils.showResTextGlobal(R.string.common_no_net);
            if (this.mPullView != null) {
                this.mPullView.finishLoading();
                this.mPullView.stopRefresh();
                if (this.loadingMore) {
                    this.mPullView.resetClickListener();
                }
            }
        }
    }

    void handleTaskResult(TaskListResult result) {
        if (result != null) {
            new Thread(new TaskEventRunnable(this, result)).start();
            ArrayList buildItems = TaskItemFactory.buildItems(this.loadingMore, result, getTaskType());
            // Rows are applied when loading more, even if there are none, or when the page gave at
            // least one row. Example: a refresh with zero tasks for which the factory still
            // returns rows shows those rows with noTaskView visible.
            if (this.loadingMore || (buildItems != null && buildItems.size() > 0)) {
                if (this.mStateLayout != null) {
                    this.mStateLayout.resetState();
                }
                if (this.noTaskView != null) {
                    if (this.loadingMore || (result.getTaskList() != null && result.getTaskCount() > 0)) {
                        this.noTaskView.setVisibility(8);
                    } else {
                        this.noTaskView.setVisibility(0);
                    }
                }
                // The first list creates the adapter; later lists are appended when loading more,
                // and otherwise replace the rows and scroll to the top.
                if (this.adapter == null) {
                    this.adapter = new TaskListAdapter(this, buildItems);
                    if (this.mRecyclerView != null) {
                        this.mRecyclerView.setAdapter(this.adapter);
                        return;
                    }
                    return;
                } else if (this.loadingMore) {
                    this.adapter.appendTasks(buildItems);
                    return;
                } else {
                    this.adapter.replaceTasks(buildItems);
                    if (this.mRecyclerView != null) {
                        this.mRecyclerView.scrollToPosition(0);
                        return;
                    }
                    return;
                }
            } else if (this.mStateLayout != null) {
                this.mStateLayout.showError();
            }
        }
    }

    /**
     * Runs on TaskEventRunnable's worker thread. A null or empty list returns false and leaves the
     * count alone; otherwise each task not at status 3 adds one to pendingCount's current value.
     * Example: statuses 3, 1, 3 add one and return false unless the count was already -1 or lower.
     */
    boolean allTasksFinished(List list) {
        if (list == null || list.size() <= 0) {
            return false;
        }
        for (TaskDetail task : (List<TaskDetail>) list) {
            if (task.getStatus() != 3) {
                this.pendingCount++;
            }
        }
        return this.pendingCount <= 0;
    }

    /**
     * During a request only the spinner stops; otherwise loadingMore is cleared so the result
     * replaces the rows, starting from cursor 0.
     */
    @Override
    public void onRefresh(PullView pullView) {
        if (this.loading) {
            if (this.mPullView != null) {
                this.mPullView.stopRefresh();
                return;
            }
            return;
        }
        this.loadingMore = false;
        loadTasks(getTaskType(), 0, true);
    }

    @Override
    public void onLoadMore(PullView pullView) {
        if (this.loading) {
            if (this.mPullView != null) {
                this.mPullView.finishLoading();
                return;
            }
            return;
        }
        this.loadingMore = true;
        loadTasks(getTaskType(), this.lastItemId, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                return;
            case R.id.right_img:
                // Any type but 103 passes a null address.
                ViewJumpManager.openWebView(this, "", getTaskType() == 103 ? ServerUrls.wanFaqUrl : null);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning to this screen while logged out closes it.
        if (!UserInfoManager.getUserInfo().isLogined()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter by hand lets it stop trial countdowns before the references are
        // dropped.
        super.onDestroy();
        if (this.mRecyclerView != null) {
            if (this.adapter != null) {
                this.adapter.onDetachedFromRecyclerView(this.mRecyclerView);
                this.adapter = null;
            }
            this.mRecyclerView = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHoneyTaskEvent(TaskDetailUpdateEvent updateEvent) {
        if (updateEvent != null) {
            // Each status-3 record lowers pendingCount. At zero or below, an AllTasksFinishedEvent
            // carrying the task type is posted, as TaskEventRunnable does.
            if (updateEvent.task.getStatus() == 3) {
                this.pendingCount--;
            }
            // This check runs on every event, so once the count is at or below zero each later
            // event posts again.
            if (this.pendingCount <= 0) {
                AllTasksFinishedEvent event = new AllTasksFinishedEvent();
                event.taskType = getTaskType();
                EventBus.getDefault().post(event);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestResultEvent(RequestResultEvent resultEvent) {
        if (resultEvent != null) {
            // 100 reloads from cursor 0, 102 opens the expired dialog, 103 toasts no network;
            // other values are ignored.
            switch (resultEvent.count) {
                case 100:
                    loadTasks(getTaskType(), 0, true);
                    return;
                case 102:
                    openTaskDialog();
                    return;
                case 103:
                    ToastUtils.showResTextGlobal(R.string.common_no_net);
                    return;
                default:
                    return;
            }
        }
    }


    /**
     * Its value goes into the request, the title bar icons, the row factory, the cache filter and
     * the posted events.
     */
    protected abstract long getTaskType();
}
