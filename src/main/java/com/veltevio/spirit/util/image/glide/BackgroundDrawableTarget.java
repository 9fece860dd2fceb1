/*
 * Glide view target that puts a loaded bitmap on a plain view as its background. GlideImageLoader
 * uses it when the default image is a Drawable and the view is not an ImageView.
 */
package com.veltevio.spirit.util.image.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;

class BackgroundDrawableTarget extends ViewTarget<View, Bitmap> {

    final GlideImageLoader loader;
    final BitmapCallback callback;

    BackgroundDrawableTarget(GlideImageLoader loader, View view, BitmapCallback callback) {
        super(view);
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
        // With a callback, CallbackLoadListener delivers the bitmap and the background is left
        // untouched. Without one, the bitmap becomes the background.
        if (callback == null) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
            view.setBackgroundDrawable(bitmapDrawable);
        }
    }
}
