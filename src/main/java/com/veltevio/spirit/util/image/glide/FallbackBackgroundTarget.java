package com.veltevio.spirit.util.image.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.b.a.h.b.l;

/**
 * Sets the bitmap as the background only when there is no callback; otherwise the listener hands
 * it to the callback and the view is not changed.
 */
class FallbackBackgroundTarget extends l<View, Bitmap> {

    final GlideImageLoader loader;
    final BitmapCallback callback;

    FallbackBackgroundTarget(GlideImageLoader loader, View view, BitmapCallback callback) {
        super(view);
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void a(Bitmap resource, com.b.a.h.a.d<? super Bitmap> glideAnimation) {
        if (callback == null) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
            a.setBackgroundDrawable(bitmapDrawable);
        }
    }
}
