/*
 * Request listener for ImageView loads that have a callback. It passes the bitmap, or null on
 * failure, to the callback and then logs the finish.
 */
package com.veltevio.spirit.util.image.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.garrofen.utils.log.Logger;

class LoggingAfterLoadListener implements RequestListener<String, Bitmap> {
    final GlideImageLoader loader;
    final BitmapCallback callback;

    LoggingAfterLoadListener(GlideImageLoader loader, BitmapCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
        callback.onBitmapLoaded(null);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource, boolean isFromMemoryCache) {
        // The log line comes after the callback, so an exception thrown by the callback skips it.
        // Returning false still lets Glide hand the bitmap to the target.
        callback.onBitmapLoaded(resource);
        Logger.log("GPGlideLoader", "onFinish");
        return false;
    }
}
