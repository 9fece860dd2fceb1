/*
 * Receives the decoded bitmap, or null when a load fails.
 */
package com.veltevio.spirit.util.image.glide;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
