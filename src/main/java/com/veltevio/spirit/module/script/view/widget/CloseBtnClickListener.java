/*
 * Debounced click listener that the view binding sets on the close button; every click it lets
 * through goes to RecommendTaskView.onViewClicked, which dismisses the card.
 */
package com.veltevio.spirit.module.script.view.widget;

import android.view.View;

class CloseBtnClickListener extends butterknife.internal.DebouncingOnClickListener {
    final RecommendTaskView_ViewBinding binding;
    final RecommendTaskView view;

    CloseBtnClickListener(RecommendTaskView_ViewBinding binding, RecommendTaskView view) {
        super();
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View p0) {
        view.onViewClicked(p0);
    }
}
