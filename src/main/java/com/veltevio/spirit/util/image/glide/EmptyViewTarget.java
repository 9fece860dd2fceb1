/*
 * View target that drops the loaded bitmap without setting it on the view. A load bound to an
 * ImageView then delivers its result only through its request listener.
 */
package com.veltevio.spirit.util.image.glide;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;

class EmptyViewTarget extends ViewTarget<View, Bitmap> {
    final GlideImageLoader loader;

    EmptyViewTarget(GlideImageLoader loader, View view) {
        super(view);
        this.loader = loader;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
        //do nothing
    }
}
