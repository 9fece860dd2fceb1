/*
 * Binds RecommendTaskView's fields to views in its inflated layout and wires both buttons'
 * debounced listeners to onViewClicked, in the form ButterKnife generates. The constructor finds
 * each required view by id, throwing if one is missing or has the wrong type. It keeps the two
 * button views so that unbind can detach their listeners later.
 */
package com.veltevio.spirit.module.script.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.veltevio.spirit.widget.GPImageView;
import com.oaennjjf.pbchhinl.R;

public class RecommendTaskView_ViewBinding implements Unbinder {
    private RecommendTaskView target;

    private View getBtnView;
    private View closeBtnView;

    public RecommendTaskView_ViewBinding(final RecommendTaskView target, View source) {
        this.target = target;

        View view;
        target.mRecommendTaskTips1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recommend_task_tips1, "field 'mRecommendTaskTips1'", TextView.class);
        target.mRecommendTaskTips2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recommend_task_tips2, "field 'mRecommendTaskTips2'", TextView.class);
        // The get button is fetched once as a plain View so that the same reference is cast into
        // the field, kept for unbind and given its listener.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.recommend_task_get_btn, "field 'mRecommendTaskGetBtn' and method 'onViewClicked'");
        target.mRecommendTaskGetBtn = butterknife.internal.Utils.castView(view, R.id.recommend_task_get_btn, "field 'mRecommendTaskGetBtn'", TextView.class);
        getBtnView = view;
        view.setOnClickListener(new GetBtnClickListener(this, target));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.recommend_task_close_btn, "field 'mRecommendTaskCloseBtn' and method 'onViewClicked'");
        target.mRecommendTaskCloseBtn = butterknife.internal.Utils.castView(view, R.id.recommend_task_close_btn, "field 'mRecommendTaskCloseBtn'", ImageView.class);
        closeBtnView = view;
        view.setOnClickListener(new CloseBtnClickListener(this, target));
        target.mRecommendTaskIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recommend_task_icon, "field 'mRecommendTaskIcon'", GPImageView.class);
    }

    @Override
    public void unbind() {
        RecommendTaskView target = this.target;
        // A null target marks the bindings as already cleared, so a second unbind throws and
        // nothing is cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecommendTaskTips1 = null;
        target.mRecommendTaskTips2 = null;
        target.mRecommendTaskGetBtn = null;
        target.mRecommendTaskCloseBtn = null;
        target.mRecommendTaskIcon = null;

        // Removing the listeners drops their references to the target and to this binding.
        getBtnView.setOnClickListener(null);
        getBtnView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
    }
}
