/*
 * Request listener for non-ImageView loads that have a callback. It works like
 * LoggingAfterLoadListener, but the finish is logged before the callback gets the bitmap.
 */
package com.veltevio.spirit.util.image.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.garrofen.utils.log.Logger;

class LoggingBeforeLoadListener implements RequestListener<String, Bitmap> {
    final GlideImageLoader loader;
    final BitmapCallback callback;

    LoggingBeforeLoadListener(GlideImageLoader loader, BitmapCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
        // callback must be non-null, and GlideImageLoader only builds this listener when one is
        // given. Failures pass null and are not logged.
        callback.onBitmapLoaded(null);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource, boolean isFromMemoryCache) {
        Logger.log("GPGlideLoader", "onFinish");
        callback.onBitmapLoaded(resource);
        return false;
    }
}
