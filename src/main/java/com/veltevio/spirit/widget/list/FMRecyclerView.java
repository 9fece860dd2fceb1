/*
 * RecyclerView that keeps header and footer view lists and, while either list is non-empty,
 * installs the given adapter wrapped in a HeaderFooterAdapter. An adapter that is already of that
 * type is installed as is, so wrappers don't nest. Scroll deltas from onScrolled go to an optional
 * ScrollChangeListener.
 */
package com.veltevio.spirit.widget.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class FMRecyclerView extends RecyclerView {

    private ArrayList headerViews = new ArrayList();
    private ArrayList footerViews = new ArrayList();

    private RecyclerView.Adapter adapter;

    public FMRecyclerView(Context context) {
        super(context);
    }

    public FMRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FMRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Clearing first keeps at most one footer; the adapter is then wrapped if needed and
     * re-installed so the footer shows.
     */
    public void addFooterView(View view) {
        footerViews.clear();
        footerViews.add(view);

        if (adapter != null && !(adapter instanceof HeaderFooterAdapter)) {
            adapter = new HeaderFooterAdapter(headerViews, footerViews, adapter);
        }
        setAdapter(adapter);

    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        if ((headerViews.isEmpty() && footerViews.isEmpty()) || adapter instanceof HeaderFooterAdapter) {
            super.setAdapter(adapter);
        } else {
            super.setAdapter(new HeaderFooterAdapter(headerViews, footerViews, adapter));
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollChangeListener != null) {
            // Passes 0,0 as the new position and dx, dy as the old one, so y - oldy at the
            // receiver equals -dy.
            scrollChangeListener.onScrollChanged(0, 0, dx, dy);
        }
    }

    private ScrollChangeListener scrollChangeListener;

    public void setOnScrollChangeListener(ScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }
}
