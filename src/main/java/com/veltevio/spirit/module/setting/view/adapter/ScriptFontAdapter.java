/*
 * Backs the font list with its own copy of FontInfo items, inflating holder_script_font rows into
 * FontViewHolder and binding each item by position. The list only grows: addItems appends and
 * notifies exactly the inserted range.
 */
package com.veltevio.spirit.module.setting.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevio.spirit.module.setting.view.font.FontViewHolder;
import com.oaennjjf.pbchhinl.R;
import com.protocol.data.FontInfo;

import java.util.ArrayList;
import java.util.List;

public class ScriptFontAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<FontInfo> items;

    public ScriptFontAdapter(Context context, List<FontInfo> items) {
        this.context = context;
        // Copies the list so later changes to the caller's list do not reach the adapter; a null
        // list throws here.
        this.items = new ArrayList<>(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FontViewHolder) holder, position);
    }

    public FontViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_script_font, parent, false);
        return new FontViewHolder(view);
    }

    public void bindItem(FontViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void addItems(List<FontInfo> items) {
        if (items != null && items.size() > 0) {
            // Insertion starts at the old size, so with 15 rows, adding 15 notifies positions 15
            // to 29. Null or empty input is ignored.
            int startPosition = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(startPosition,
                    items.size());
        }
    }
}
