package com.veltevio.spirit.util.image.glide;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.h.e;

/**
 * Listener for the ImageView path; it allows a null callback.
 */
class ViewLoadListener implements e<String, Bitmap> {
    final GlideImageLoader loader;
    final BitmapCallback callback;
    final View view;

    ViewLoadListener(GlideImageLoader loader, BitmapCallback callback, View target) {
        this.loader = loader;
        this.callback = callback;
        this.view = target;
    }

    @Override
    public boolean a(Exception e, String model, com.b.a.h.b.k<Bitmap> target, boolean isFirstResource) {
        if (callback != null) {
            callback.onBitmapLoaded(null);
        }
        return false;
    }

    @Override
    public boolean a(Bitmap resource, String model, com.b.a.h.b.k<Bitmap> target, boolean isFirstResource, boolean isFromMemoryCache) {
        // The view's background is cleared on every successful load.
        view.setBackgroundDrawable(null);
        if (callback != null) {
            callback.onBitmapLoaded(resource);
        }
        return false;

    }
}
