/*
 * Shows TaskItem rows in a RecyclerView. getItemViewType maps row types 101–104 and 106 to view
 * types 1001–1004 and 1006, onCreateViewHolder inflates a matching holder, and onBindViewHolder
 * hands that holder the payload its row type selects. The adapter keeps its own list, changed only
 * by replaceTasks and appendTasks, which send range notifications. It stops trial countdowns when
 * detached.
 */
package com.veltevio.spirit.module.task.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.veltevio.spirit.R;
import com.veltevio.spirit.module.task.model.TaskItem;
import com.veltevio.spirit.module.task.view.widget.BannerViewHolder;
import com.veltevio.spirit.module.task.view.widget.HoneyButtonHolder;
import com.veltevio.spirit.module.task.view.widget.HoneyCountViewHolder;
import com.veltevio.spirit.module.task.view.widget.TrialDescriptionViewHolder;
import com.veltevio.spirit.module.task.view.widget.TrialItemViewHolder;
import com.garrofen.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList tasks;

    public TaskListAdapter(Context context, List list) {
        this.context = context;
        // Copies the list, so later changes to the caller's list do not reach the adapter; the
        // list must not be null.
        this.tasks = new ArrayList(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each known view type inflates its own layout without attaching it to the parent; any
        // other type, including the default from getItemViewType, yields null.
        return i == 1001 ? new BannerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.task_banner_holder, viewGroup, false)) : i == 1002 ? new TrialDescriptionViewHolder(LayoutInflater.from(this.context).inflate(R.layout.task_game_trial_description, viewGroup, false)) : i == 1003 ? new HoneyButtonHolder(LayoutInflater.from(this.context).inflate(R.layout.task_honey_btn_layout, viewGroup, false)) : i == 1004 ? new HoneyCountViewHolder(LayoutInflater.from(this.context).inflate(R.layout.task_honey_count_layout, viewGroup, false)) : i == 1006 ? new TrialItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.task_game_trial_list_item, viewGroup, false)) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The instanceof checks keep a row from being bound to a holder of another class; such a
        // row is left as it is.
        if (getItemViewType(i) == 1001 && (holder instanceof BannerViewHolder)) {
            ((BannerViewHolder) holder).bindBanner(((TaskItem) this.tasks.get(i)).getBanner());
        } else if (getItemViewType(i) == 1002 && (holder instanceof TrialDescriptionViewHolder)) {
            ((TrialDescriptionViewHolder) holder).bindTrialDescription(((TaskItem) this.tasks.get(i)).getTrialDescription());
        } else if (getItemViewType(i) == 1003 && (holder instanceof HoneyButtonHolder)) {
            ((HoneyButtonHolder) holder).bindTask(((TaskItem) this.tasks.get(i)).getHoneyButton());
        } else if (getItemViewType(i) == 1004 && (holder instanceof HoneyCountViewHolder)) {
            ((HoneyCountViewHolder) holder).bindHoneyTask(((TaskItem) this.tasks.get(i)).getHoneyCount());
        } else if (getItemViewType(i) == 1006 && (holder instanceof TrialItemViewHolder)) {
            ((TrialItemViewHolder) holder).bindItem(((TaskItem) this.tasks.get(i)).getTrialList());
        }
    }

    @Override
    public int getItemCount() {
        return this.tasks != null ? this.tasks.size() : 0;
    }

    @Override
    public int getItemViewType(int i) {
        // The base adapter returns 0, which is what rows of any unmapped type, such as 105,
        // receive.
        int defaultType = super.getItemViewType(i);
        if (this.tasks == null || this.tasks.size() <= 0) {
            return defaultType;
        }
        switch (((TaskItem) this.tasks.get(i)).getType()) {
            case 101:
                return 1001;
            case 102:
                return 1002;
            case 103:
                return 1003;
            case 104:
                return 1004;
            case 106:
                return 1006;
            default:
                return defaultType;
        }
    }

    /**
     * A null or empty list is ignored, so the current rows stay. Otherwise every old row is
     * removed and announced, then the new rows are inserted: replacing 20 rows with 8 sends a
     * removal at 0 of 20 and an insertion at 0 of 8.
     */
    public void replaceTasks(List list) {
        if (list != null && list.size() > 0) {
            int size = this.tasks.size();
            this.tasks.clear();
            notifyItemRangeRemoved(0, size);
            this.tasks.addAll(list);
            notifyItemRangeInserted(0, list.size());
        }
    }

    /**
     * New rows go after the old ones: 15 rows plus a page of 15 announce an insertion of 15
     * starting at position 15.
     */
    public void appendTasks(List list) {
        if (list != null && list.size() > 0) {
            int size = this.tasks.size();
            this.tasks.addAll(list);
            notifyItemRangeInserted(size, list.size());
        }
    }

    /**
     * Only holders of views currently attached to the RecyclerView are visited; for each trial row
     * the countdown is cancelled and its event registration removed before the base call.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof TrialItemViewHolder) {
                Logger.debug("GPTaskBaseTaskListAdapter", "stop countdown timer");
                ((TrialItemViewHolder) holder).cancelCountdown();
                ((TrialItemViewHolder) holder).unregisterEvents();
            }
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
