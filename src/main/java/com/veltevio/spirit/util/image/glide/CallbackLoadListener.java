/*
 * Request listener that forwards a load's outcome to a BitmapCallback: the bitmap on success, null
 * on failure. The exception itself is not passed on.
 */
package com.veltevio.spirit.util.image.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;

class CallbackLoadListener implements RequestListener<String, Bitmap> {
    final GlideImageLoader loader;
    final BitmapCallback callback;

    CallbackLoadListener(GlideImageLoader loader, BitmapCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
        // Both methods return false, so Glide goes on with its own handling, showing the error
        // drawable or passing the bitmap to the target. callback must be non-null, and
        // GlideImageLoader only builds this listener when one is given.
        callback.onBitmapLoaded(null);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource, boolean isFromMemoryCache) {
        callback.onBitmapLoaded(resource);
        return false;
    }
}
