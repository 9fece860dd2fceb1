package com.veltevio.spirit.util.image.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.b.a.h.b.l;

/**
 * Target for non-ImageView views. With no callback it sets the bitmap as the view's background;
 * with one it does nothing, and the listener delivers the bitmap.
 */
class BackgroundDrawableTarget extends l<View, Bitmap> {

    final GlideImageLoader loader;
    final BitmapCallback callback;

    BackgroundDrawableTarget(GlideImageLoader loader, View view, BitmapCallback callback) {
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
