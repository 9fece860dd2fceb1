/*
 * Image view built on RoundAngleImageView that passes image loading to the shared
 * ImageLoaderHolder instance and records the last URL requested, which getUrl returns.
 */
package com.veltevio.spirit.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.veltevio.spirit.util.image.glide.ImageLoaderHolder;
import com.garrofen.widget.RoundAngleImageView;

/**
 * 普通图片加载控件
 */
public class GPImageView extends RoundAngleImageView {
    private String url;

    public GPImageView(Context context) {
        super(context);
    }

    public GPImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GPImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getUrl() {
        return url;
    }

    public void setImageWithPlaceholderRes(String url, int resourceId) {
        // The placeholder resource is set directly first, so it shows before the loader acts; the
        // same id is also handed to the loader.
        setImageDrawable(getResources().getDrawable(resourceId));
        ImageLoaderHolder.getInstance().display(this, url, resourceId);
        // The URL is stored after the display call, with no null check.
        this.url = url;
    }

    public void setImage(String url) {
        ImageLoaderHolder.getInstance().display(this, url);
        this.url = url;
    }

    public void setImageWithPlaceholder(String url, Drawable placeholder) {
        ImageLoaderHolder.getInstance().display(this, url, placeholder);
        this.url = url;
    }
}
