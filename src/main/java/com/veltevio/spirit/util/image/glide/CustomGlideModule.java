/*
 * Glide module that puts the disk cache under the app's image cache directory and decodes bitmaps
 * as RGB_565. It also exposes the memory cache and bitmap pool sizes that Glide's calculator works
 * out for the device. registerComponents adds nothing.
 */
package com.veltevio.spirit.util.image.glide;

import android.content.Context;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.veltevio.spirit.config.CachePaths;
import com.garrofen.utils.AppContext;

import java.io.File;

public class CustomGlideModule implements com.bumptech.glide.module.GlideModule {

    private static final String TAG = "GPGlideModule";
    /**
     * 150 * 1024 * 1024 = 157,286,400 bytes.
     */
    private static final int GLIDE_DISK_CACHE_SIZE = 150 * 1024 * 1024;//缓存大小150M

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        try {
            File file = new File(CachePaths.imageCacheDir);
            // The directory is split into a parent path and a leaf name, as the factory takes
            // them. RGB_565 uses two bytes per pixel, half of ARGB_8888, and has no alpha.
            builder.setDiskCache(new DiskLruCacheFactory(file.getParent(), file.getName(), GLIDE_DISK_CACHE_SIZE))
                    .setDecodeFormat(DecodeFormat.PREFER_RGB_565);
        } catch (Exception e) {
            // If the path is null, new File throws before either option is set, and Glide keeps
            // its defaults.
            e.printStackTrace();
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }

    /**
     * A new MemorySizeCalculator is built on every call, from the app-wide context.
     */
    public static int getMemoryCacheSize() {
        return new MemorySizeCalculator(AppContext.getContext()).getMemoryCacheSize();
    }

    /**
     * Works like getMemoryCacheSize but for the bitmap pool. applyOptions sets neither size, so
     * both figures are the calculator's own.
     */
    public static int getBitmapPoolSize() {
        return new MemorySizeCalculator(AppContext.getContext()).getBitmapPoolSize();
    }
}
