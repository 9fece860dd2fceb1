package com.veltevio.spirit.util.image.glide;

import android.graphics.Bitmap;

import com.b.a.h.e;

/**
 * Attached only when a callback is given; the callback is used unchecked, so it must not be null.
 */
class CallbackLoadListener implements e<String, Bitmap> {
    final GlideImageLoader loader;
    final BitmapCallback callback;

    CallbackLoadListener(GlideImageLoader loader, BitmapCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public boolean a(Exception e, String model, com.b.a.h.b.k<Bitmap> target, boolean isFirstResource) {
        // Failure is reported as a null bitmap.
        callback.onBitmapLoaded(null);
        return false;
    }

    @Override
    public boolean a(Bitmap resource, String model, com.b.a.h.b.k<Bitmap> target, boolean isFirstResource, boolean isFromMemoryCache) {
        callback.onBitmapLoaded(resource);
        return false;
    }
}
