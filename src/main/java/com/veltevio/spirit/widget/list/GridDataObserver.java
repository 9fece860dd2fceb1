/*
 * Observer that FooterGridAdapter registers on its wrapped adapter. It relays change and
 * invalidation notices to the grid, so the footer row and the blanks are counted again.
 */
package com.veltevio.spirit.widget.list;

import android.database.DataSetObserver;

/**
 * Passes a wrapped grid adapter's change notices on to the FooterGridAdapter around it.
 */
class GridDataObserver extends DataSetObserver {
    final FooterGridAdapter owner;

    GridDataObserver(FooterGridAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        // A change notice makes the grid re-read getCount, which moves the footer row as cells
        // come and go.
        owner.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        owner.notifyDataSetInvalidated();
    }
}
