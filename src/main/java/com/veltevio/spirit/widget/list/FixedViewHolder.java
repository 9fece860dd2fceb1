/*
 * A plain holder around a header or footer view that is already built, so the recycler can place
 * it without any binding.
 */
package com.veltevio.spirit.widget.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds one header or footer view of a HeaderFooterAdapter; nothing is bound to it.
 */
class FixedViewHolder extends RecyclerView.ViewHolder {
    FixedViewHolder(View view) {
        super(view);
    }
}
