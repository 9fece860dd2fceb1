package com.veltevio.spirit.util.image.glide;

import android.graphics.Bitmap;

import com.b.a.h.e;
import com.garrofen.utils.log.Logger;

/**
 * Used on the ImageView path with a callback, which must not be null. It logs only on success,
 * after the callback has run.
 */
class LoggingAfterLoadListener implements e<String, Bitmap> {
    final GlideImageLoader loader;
    final BitmapCallback callback;

    LoggingAfterLoadListener(GlideImageLoader loader, BitmapCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public boolean a(Exception e, String model, com.b.a.h.b.k<Bitmap> target, boolean isFirstResource) {
        // Failure passes null and logs nothing.
        callback.onBitmapLoaded(null);
        return false;
    }

    @Override
    public boolean a(Bitmap resource, String model, com.b.a.h.b.k<Bitmap> target, boolean isFirstResource, boolean isFromMemoryCache) {
        callback.onBitmapLoaded(resource);
        Logger.log("GPGlideLoader", "onFinish");
        return false;
    }
}
