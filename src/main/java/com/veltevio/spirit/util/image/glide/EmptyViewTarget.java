package com.veltevio.spirit.util.image.glide;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.h.b.l;

/**
 * Leaves the view untouched; the caller gets the bitmap only through the listener's callback.
 */
class EmptyViewTarget extends l<View, Bitmap> {
    final GlideImageLoader loader;

    EmptyViewTarget(GlideImageLoader loader, View view) {
        super(view);
        this.loader = loader;
    }

    @Override
    public void a(Bitmap resource, com.b.a.h.a.d<? super Bitmap> glideAnimation) {
        //do nothing
    }
}
