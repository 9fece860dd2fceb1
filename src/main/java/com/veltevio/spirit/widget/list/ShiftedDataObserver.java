/*
 * HeaderFooterAdapter registers this on its wrapped adapter. It re-announces each change on the
 * wrapper with every position raised by the current header count, so the recycler updates the
 * right rows. A whole-set change needs no shift.
 */
package com.veltevio.spirit.widget.list;

import android.support.v7.widget.RecyclerView;

/**
 * Passes the wrapped adapter's change notices on to the HeaderFooterAdapter, positions moved past
 * the headers.
 */
class ShiftedDataObserver extends RecyclerView.AdapterDataObserver {
    final HeaderFooterAdapter owner;

    ShiftedDataObserver(HeaderFooterAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // For example, with 2 headers, a change to wrapped rows 3–4 becomes a change to list rows
        // 5–6.
        owner.notifyItemRangeChanged(positionStart + owner.getHeaderCount(), itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        owner.notifyItemRangeChanged(positionStart + owner.getHeaderCount(), itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        owner.notifyItemRangeInserted(positionStart + owner.getHeaderCount(), itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        owner.notifyItemRangeRemoved(positionStart + owner.getHeaderCount(), itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // A moved range is sent as single moves. For example, with 2 headers, moving 2 rows from 0
        // to 4 sends 2→6 and then 3→7.
        for (int i = 0; i < itemCount; i++) {
            owner.notifyItemMoved(fromPosition + owner.getHeaderCount() + i, toPosition + owner.getHeaderCount() + i);
        }
    }
}
