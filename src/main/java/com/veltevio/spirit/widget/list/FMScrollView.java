/*
 * ScrollView that reports each scroll position change, with itself as the source, to an optional
 * ScrollViewListener after the platform handler has run.
 */
package com.veltevio.spirit.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class FMScrollView extends ScrollView {

    public FMScrollView(Context context) {
        super(context);
    }

    public FMScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FMScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private ScrollViewListener listener = null;

    public void setScrollViewListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // l and t are the new scroll offsets and oldl, oldt the previous ones; with no listener
        // only ScrollView handles the change.
        if (listener != null) {
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
