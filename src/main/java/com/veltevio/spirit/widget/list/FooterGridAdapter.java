/*
 * Lays the wrapped adapter's cells out and then pads to whole rows. For example, with 7 cells and
 * 3 columns, cells occupy positions 0–6 and positions 7–8 are blanks. The footer sits at position
 * 9, and positions 10–11 are blanks, for a count of 12. With no cells, the footer is at position
 * 0.
 */
package com.veltevio.spirit.widget.list;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * The cells of a PullableView: the wrapped adapter's cells, blank cells up to the end of the
 * last row, then the footer in the first cell of a row of its own (it spans the row, the other
 * cells stay blank). The wrapped adapter's change notices are passed on while the grid listens.
 */
class FooterGridAdapter extends BaseAdapter {
    final ListAdapter adapter;
    final View footer;
    /**
     * Relays the wrapped adapter's notices to this adapter's own observers.
     */
    private final DataSetObserver forwarder = new GridDataObserver(this);
    /**
     * Counts the observers on this adapter, so the forwarder is hooked on the first registration
     * and unhooked on the last.
     */
    private int observers;
    private int columns = 1;

    FooterGridAdapter(ListAdapter adapter, View footer) {
        this.adapter = adapter;
        this.footer = footer;
    }

    /** The grid's column count, known once it is measured; a change moves the footer row. */
    void setColumns(int columns) {
        // Counts below 1 become 1, so the row arithmetic never divides by zero. An unchanged count
        // sends no notice.
        columns = Math.max(1, columns);
        if (columns != this.columns) {
            this.columns = columns;
            notifyDataSetChanged();
        }
    }

    private int getColumns() {
        return columns;
    }

    /** Cells before the footer row: the adapter's cells and the blanks that end their row. */
    private int getFooterStart() {
        int count = adapter.getCount();
        // Rounds the cell count up to whole rows; for example, 7 cells in 3 columns gives (7 + 2)
        // / 3 * 3 = 9.
        return (count + getColumns() - 1) / getColumns() * getColumns();
    }

    @Override
    public int getCount() {
        // Adds one full row for the footer and the blanks beside it.
        return getFooterStart() + getColumns();
    }

    @Override
    public Object getItem(int position) {
        // Footer and blank positions have no item, so they return null here and -1 as their id.
        return position < adapter.getCount() ? adapter.getItem(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position < adapter.getCount() ? adapter.getItemId(position) : -1;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // ITEM_VIEW_TYPE_IGNORE keeps the grid from recycling the footer and the blanks, so the
        // single footer view is never handed back as a convertView for an adapter cell.
        return position < adapter.getCount() ? adapter.getItemViewType(position) : AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returns false because the blank and footer cells are disabled, which makes the grid ask
        // isEnabled for each position.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position < adapter.getCount() && adapter.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < adapter.getCount()) {
            return adapter.getView(position, convertView, parent);
        }
        if (position == getFooterStart()) {
            return footer;
        }
        // A new invisible view is made on every call; it takes up space but shows nothing.
        View blank = new View(parent.getContext());
        blank.setVisibility(View.INVISIBLE);
        if (position > getFooterStart()) {
            // Blanks in the footer row copy the footer's current height, which is 0 before it is
            // laid out. Blanks that end the content row get no minimum height.
            blank.setMinimumHeight(footer.getHeight());
        }
        return blank;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        // The wrapped adapter holds the forwarder only while at least one observer listens to this
        // adapter.
        if (observers++ == 0) {
            adapter.registerDataSetObserver(forwarder);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        if (--observers == 0) {
            adapter.unregisterDataSetObserver(forwarder);
        }
    }
}
