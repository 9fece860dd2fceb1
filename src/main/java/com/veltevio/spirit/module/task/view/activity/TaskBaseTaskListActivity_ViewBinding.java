/*
 * Binds and releases the three views the list activity declares with @BindView. The constructor
 * looks each one up by id inside the given root and casts it, failing if one is missing, and
 * unbind clears the fields and the target.
 */
package com.veltevio.spirit.module.task.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevio.spirit.R;
import com.veltevio.spirit.widget.StateLayout;
import com.veltevio.spirit.widget.list.FMRecyclerView;
import com.veltevio.spirit.widget.list.PullView;

public class TaskBaseTaskListActivity_ViewBinding implements Unbinder {
    private TaskBaseTaskListActivity target;

    public TaskBaseTaskListActivity_ViewBinding(TaskBaseTaskListActivity taskBaseTaskListActivity, View view) {
        this.target = taskBaseTaskListActivity;
        taskBaseTaskListActivity.mRecyclerView = (FMRecyclerView) Utils.findRequiredViewAsType(view, R.id.gp_game_task_base_task_list_recycler_view, "field 'mRecyclerView'", FMRecyclerView.class);
        taskBaseTaskListActivity.mPullView = (PullView) Utils.findRequiredViewAsType(view, R.id.gp_game_task_base_task_list_pull_view, "field 'mPullView'", PullView.class);
        taskBaseTaskListActivity.mStateLayout = (StateLayout) Utils.findRequiredViewAsType(view, R.id.gp_game_task_base_task_list_state_layout, "field 'mStateLayout'", StateLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and does nothing.
        if (this.target != null) {
            this.target.mRecyclerView = null;
            this.target.mPullView = null;
            this.target.mStateLayout = null;
            this.target = null;
        }
    }
}
