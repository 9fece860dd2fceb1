package com.veltevio.spirit.util.image.glide;

import android.graphics.Bitmap;

import com.b.a.h.e;
import com.garrofen.utils.log.Logger;

/**
 * Used on the non-ImageView path with a non-null callback. It logs before the callback, so the log
 * line appears even if the callback throws.
 */
class LoggingBeforeLoadListener implements e<String, Bitmap> {
    final GlideImageLoader loader;
    final BitmapCallback callback;

    LoggingBeforeLoadListener(GlideImageLoader loader, BitmapCallback callback) {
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
        Logger.log("GPGlideLoader", "onFinish");
        callback.onBitmapLoaded(resource);
        return false;
    }
}
