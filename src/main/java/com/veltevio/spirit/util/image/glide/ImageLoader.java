/*
 * Minimal image-loading contract: show a URL's image in a view, optionally with a default image
 * given as a resource id or a Drawable.
 */
package com.veltevio.spirit.util.image.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface ImageLoader {
    void display(View imageView, String imageUrl);

    void display(View imageView, String imageUrl, int defImage);

    void display(View imageView, String imageUrl, Drawable defImage);
}
