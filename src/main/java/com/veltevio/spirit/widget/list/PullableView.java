/*
 * GridView that wraps its adapter in a FooterGridAdapter once a footer is set. It keeps the
 * wrapper's column count in step with the grid's on every measure. It also turns its own scroll
 * changes into ScrollListener reports of the computed vertical offset.
 */
package com.veltevio.spirit.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Grid that PullView can hold: it takes a footer row across all columns (in a PaddedFrameLayout)
 * after the adapter's cells, and reports its scroll position to a ScrollListener.
 */
public class PullableView extends GridView {
    private PaddedFrameLayout footerFrame;
    private FooterGridAdapter footerAdapter;
    private ListAdapter adapter;
    private ScrollListener scrollListener;
    private int lastScrollY;

    public PullableView(Context context) {
        super(context);
    }

    public PullableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFooterView(FooterView footer) {
        // Each call makes a new frame. Running setAdapter again with the kept adapter rebuilds the
        // wrapper around the new frame, so the footer and the adapter can be set in either order.
        footerFrame = new PaddedFrameLayout(this, getContext());
        footerFrame.addView(footer);
        setAdapter(adapter);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Without both a footer and an adapter, the grid gets the plain adapter, which may be
        // null.
        footerAdapter = footerFrame == null || adapter == null ? null : new FooterGridAdapter(adapter, footerFrame);
        if (footerAdapter != null) {
            // The column count may not be settled before the first measure, so onMeasure sets it
            // again.
            footerAdapter.setColumns(getNumColumns());
        }
        super.setAdapter(footerAdapter != null ? footerAdapter : adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (footerAdapter != null) {
            // setColumns notifies only when the count differs, so the re-layout that a notice
            // triggers does not loop through here.
            footerAdapter.setColumns(getNumColumns());
        }
    }

    public void setOnScrollChangeListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A list scrolls its rows, not itself, so the position reported is the estimated offset.
        int scrollY = computeVerticalScrollOffset();
        // Only real changes are reported. x and oldX are always 0, and oldY is the last offset
        // seen.
        if (scrollListener != null && scrollY != lastScrollY) {
            scrollListener.onScrollChanged(0, scrollY, 0, lastScrollY);
        }
        // The offset is stored even without a listener, so a listener set later starts from the
        // current offset.
        lastScrollY = scrollY;
    }
}
