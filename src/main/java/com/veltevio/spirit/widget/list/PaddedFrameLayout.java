/*
 * FrameLayout that lines itself up with a PullableView's content area, shifting to its left
 * padding and measuring to its width minus horizontal padding.
 */
package com.veltevio.spirit.widget.list;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 按PullableView的内边距对齐，并将宽度限制在其内边距之内
 */
class PaddedFrameLayout extends FrameLayout {

    final PullableView pullableView;

    public PaddedFrameLayout(PullableView pullableView, Context context) {
        super(context);
        this.pullableView = pullableView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int paddingLeft = pullableView.getPaddingLeft() + getPaddingLeft();
        // For example, pullable padding 16, own padding 0 and a layout at left 0 shift this view
        // 16 px right.
        if (paddingLeft != left) {
            offsetLeftAndRight(paddingLeft - left);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the pullable view's last measured width, so 360 minus 16 and 16 padding gives 328;
        // the incoming mode is kept.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(pullableView.getMeasuredWidth() - pullableView.getPaddingLeft() - pullableView.getPaddingRight(),
                View.MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
    }
}
