package com.veltevio.spirit.util.image.glide;

import android.content.Context;

import com.b.a.d.a_2;
import com.b.a.d.b.b.i;
import com.b.a.d.b.b.r;
import com.b.a.h_2;
import com.b.a.i_2;
import com.veltevio.spirit.config.CachePaths;
import com.garrofen.utils.AppContext;

import java.io.File;

public class CustomGlideModule implements com.b.a.f.a {

    private static final String TAG = "GPGlideModule";
    /**
     * 150 * 1024 * 1024 = 157,286,400 bytes, which fits in an int.
     */
    private static final int GLIDE_DISK_CACHE_SIZE = 150 * 1024 * 1024;//缓存大小150M

    @Override
    public void applyOptions(Context context, i_2 builder) {
        // Any exception here is printed and swallowed, so applyOptions never throws.
        try {
            File file = new File(CachePaths.imageCacheDir);
            builder.a(new i(file.getParent(), file.getName(), GLIDE_DISK_CACHE_SIZE))
                    .a(a_2.PREFER_RGB_565);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerComponents(Context context, h_2 glide) {

    }

    /**
     * A new r is built on every call, from the app-wide context.
     */
    public static int getMemoryCacheSize() {
        return new r(AppContext.getContext()).a();
    }

    public static int getBitmapPoolSize() {
        return new r(AppContext.getContext()).b();
    }
}
