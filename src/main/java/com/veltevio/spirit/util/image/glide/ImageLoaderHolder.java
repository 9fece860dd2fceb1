/*
 * Lazily creates and hands out one shared GlideImageLoader, typed as ImageLoader. getImageLoader
 * is only called under getInstance's class lock, so concurrent first calls still create a single
 * loader.
 */
package com.veltevio.spirit.util.image.glide;

public class ImageLoaderHolder {

    private static ImageLoaderHolder instance;
    private static GlideImageLoader imageLoader;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoaderHolder();
        }

        return instance.getImageLoader();
    }

    private synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new GlideImageLoader();
        }

        return imageLoader;
    }

}
