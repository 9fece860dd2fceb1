/*
 * Maps list positions onto three ranges. With 2 headers, 5 rows and 1 footer, the count is 8:
 * positions 0–1 are headers, positions 2–6 are wrapped rows 0–4, and position 7 is the footer.
 * Each header and footer gets its own view type, so its holder is never reused for another fixed
 * view.
 */
package com.veltevio.spirit.widget.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Shows the header views, then the wrapped adapter's rows, then the footer views. The lists are
 * the recycler view's own, read on every call; a null adapter has no rows. Changes the wrapped
 * adapter announces are passed on shifted by the header count.
 */
class HeaderFooterAdapter extends RecyclerView.Adapter {
    /**
     * Header i gets type MIN_VALUE + i and footer j gets MIN_VALUE / 2 + j. The wrapped adapter's
     * view types must stay out of both ranges, or its rows would be taken for fixed views.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private final ArrayList headerViews;
    private final ArrayList footerViews;
    private final RecyclerView.Adapter adapter;
    private final RecyclerView.AdapterDataObserver observer = new ShiftedDataObserver(this);

    HeaderFooterAdapter(ArrayList headerViews, ArrayList footerViews, RecyclerView.Adapter adapter) {
        this.headerViews = headerViews;
        this.footerViews = footerViews;
        this.adapter = adapter;
    }

    int getHeaderCount() {
        return headerViews.size();
    }

    private int getContentCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private boolean isContent(int position) {
        return position >= getHeaderCount() && position < getHeaderCount() + getContentCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getContentCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            // Header 1, for example, gets type MIN_VALUE + 1, and onCreateViewHolder maps it back
            // to header index 1.
            return TYPE_HEADER + position;
        }
        if (isContent(position)) {
            // Passes the wrapped adapter's own types through, so its holder recycling is
            // unchanged.
            return adapter.getItemViewType(position - getHeaderCount());
        }
        // In the 2 + 5 + 1 example, position 7 gives TYPE_FOOTER + 0.
        return TYPE_FOOTER + position - getHeaderCount() - getContentCount();
    }

    @Override
    public long getItemId(int position) {
        // Header and footer positions have no stable id, so they return NO_ID.
        return isContent(position) ? adapter.getItemId(position - getHeaderCount()) : RecyclerView.NO_ID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each range check reverses the offsets that getItemViewType added and returns the
        // matching fixed view in a plain holder.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + getHeaderCount()) {
            return new FixedViewHolder((View) headerViews.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footerViews.size()) {
            return new FixedViewHolder((View) footerViews.get(viewType - TYPE_FOOTER));
        }
        // Only content types reach this line. With a null adapter there are no content positions,
        // so this call is never made.
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fixed views need no binding, so header and footer positions are skipped.
        if (isContent(position)) {
            adapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (adapter != null) {
            // The wrapper listens to the wrapped adapter only while it is attached to a recycler.
            adapter.registerAdapterDataObserver(observer);
            adapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (adapter != null) {
            // Detach reverses the attach order. Dropping the observer stops the wrapped adapter
            // from notifying a wrapper that is no longer attached.
            adapter.onDetachedFromRecyclerView(recyclerView);
            adapter.unregisterAdapterDataObserver(observer);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
