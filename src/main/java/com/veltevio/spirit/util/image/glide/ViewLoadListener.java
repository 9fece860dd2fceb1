/*
 * Request listener for ImageView loads with a Drawable default. It clears the view's background on
 * success and, when a callback is set, reports the bitmap, or null on failure.
 */
package com.veltevio.spirit.util.image.glide;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.RequestListener;

class ViewLoadListener implements RequestListener<String, Bitmap> {
    final GlideImageLoader loader;
    final BitmapCallback callback;
    final View view;

    ViewLoadListener(GlideImageLoader loader, BitmapCallback callback, View target) {
        this.loader = loader;
        this.callback = callback;
        this.view = target;
    }

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
        if (callback != null) {
            callback.onBitmapLoaded(null);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource, boolean isFromMemoryCache) {
        // The listener runs before the target, so the background is cleared before Glide sets the
        // bitmap, because the method returns false. A failed load leaves the background as it was.
        view.setBackgroundDrawable(null);
        if (callback != null) {
            callback.onBitmapLoaded(resource);
        }
        return false;

    }
}
