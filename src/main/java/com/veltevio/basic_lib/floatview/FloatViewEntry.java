/*
 * One slot of the manager's view stack, pairing a view with the tag it was requested under and its
 * config. The setters return the entry, so AddViewTask builds one in a single chain, and
 * rebuildViews swaps in a new view while keeping the tag and config.
 */
package com.veltevio.basic_lib.floatview;

public class FloatViewEntry {
    /**
     * Stays -1 until setTag runs; hasViewTag compares this value.
     */
    private int viewTag = -1;
    private FloatView floatView = null;
    /**
     * Starts as a fresh FloatViewConfig and is never null, because setConfig ignores null.
     */
    private FloatViewConfig config = new FloatViewConfig();

    public int getTag() {
        return viewTag;
    }

    public FloatViewEntry setTag(int tag) {
        viewTag = tag;
        return this;
    }

    public FloatView getView() {
        return floatView;
    }

    public FloatViewEntry setView(FloatView view) {
        floatView = view;
        return this;
    }

    public FloatViewConfig getConfig() {
        return config;
    }

    public FloatViewEntry setConfig(FloatViewConfig floatConfig) {
        if (floatConfig != null) {
            config = floatConfig;
        }
        return this;
    }
}
