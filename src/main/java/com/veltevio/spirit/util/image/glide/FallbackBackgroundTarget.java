/*
 * Glide view target for the resource-id load path on views that are not ImageViews. Without a
 * callback, the bitmap becomes the view's background.
 */
package com.veltevio.spirit.util.image.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;

class FallbackBackgroundTarget extends ViewTarget<View, Bitmap> {

    final GlideImageLoader loader;
    final BitmapCallback callback;

    FallbackBackgroundTarget(GlideImageLoader loader, View view, BitmapCallback callback) {
        super(view);
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
        // With a callback, LoggingBeforeLoadListener has already passed the bitmap on, so the view
        // is left as it is.
        if (callback == null) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
            view.setBackgroundDrawable(bitmapDrawable);
        }
    }
}
