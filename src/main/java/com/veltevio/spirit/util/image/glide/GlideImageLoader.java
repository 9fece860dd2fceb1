/*
 * Loads a URL as a bitmap with Glide and shows it in an ImageView, or as the background of any
 * other view. The public display overloads narrow to two private loads. Resource-id defaults go
 * through the crossfade overload into the six-argument load, and Drawable defaults go into the
 * Drawable load. Every path fades in and caches on disk, then picks its target and listener by
 * view type and by whether a BitmapCallback was given. The request manager comes from the view's
 * context.
 */
package com.veltevio.spirit.util.image.glide;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void display(View imageView, String imageUrl) {
        // 0 means no default image, because every int check below needs a positive id.
        display(imageView, imageUrl, 0);
    }

    @Override
    public void display(View imageView, String imageUrl, int defImage) {
        display(imageView, imageUrl, defImage, null);
    }

    public void display(View imageView, String imageUrl, int defImage, BitmapCallback callback) {
        // Always asks for crossfade, which in the six-argument load turns off transformations for
        // ImageViews.
        load(imageView, imageUrl, defImage, true, callback);
    }

    @Override
    public void display(View imageView, String imageUrl, Drawable defImage) {
        display(imageView, imageUrl, defImage, null);
    }

    public void display(View imageView, String imageUrl, Drawable defImage, BitmapCallback callback) {
        // -1 keeps the id branch of the Drawable load off, so only a non-null Drawable sets the
        // error and placeholder images.
        load(imageView, imageUrl, defImage, -1, callback);
    }

    @SuppressWarnings("unchecked")
    private void load(final View target, final String imageUrl,
                      final int defImage, boolean crossfade, final BitmapCallback callback) {
        // defImage is passed twice, so a positive id becomes both the error and the placeholder
        // drawable, and 0 sets neither.
        load(target, imageUrl, defImage, defImage, crossfade, callback);
    }


    @SuppressWarnings("unchecked")
    private void load(final View target, final String imageUrl,
                      final Drawable defImage, final int error, BitmapCallback callback) {
        RequestManager rm = getRequestManager(target);

        if(target instanceof ImageView){
            final ImageView imageView = (ImageView) target;

            BitmapRequestBuilder builder = rm.load(imageUrl)
                    .asBitmap().animate(android.R.anim.fade_in).dontTransform();
            // When both an id and a Drawable apply, the Drawable calls come later and replace the
            // id's settings.
            if (error > 0) {
                builder.error(error).placeholder(error);
            }
            if (defImage != null) {
                builder.error(defImage).placeholder(defImage);
            }
            // Attached even without a callback, because the listener also clears the view's
            // background on each successful load.
            builder.listener(new ViewLoadListener(this, callback, target));

            // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk.
            builder.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }else{
            BitmapRequestBuilder builder = rm.load(imageUrl)
                    .asBitmap().animate(android.R.anim.fade_in);
            if (error > 0) {
                builder.error(error).placeholder(error);
            }
            if (defImage != null) {
                builder.error(defImage).placeholder(defImage);
            }
            // Without a callback no listener is set, and BackgroundDrawableTarget applies the
            // bitmap as the background itself.
            if (callback != null) {
                builder.listener(new CallbackLoadListener(this, callback));
            }

            builder.diskCacheStrategy(DiskCacheStrategy.ALL).into(new BackgroundDrawableTarget(this, target, callback));
        }
    }

    @SuppressWarnings("unchecked")
    private void load(final View target, final String imageUrl,
                      final int defImage, final int error, boolean crossfade, final BitmapCallback callback) {
        RequestManager rm = getRequestManager(target);

        if(target instanceof ImageView){
            final ImageView imageView = (ImageView) target;

            BitmapRequestBuilder builder = rm.load(imageUrl)
                    .asBitmap().animate(android.R.anim.fade_in);
            // The crossfade flag only drops transformations. The fade_in animation is set either
            // way, and the non-ImageView branch ignores the flag.
            if(crossfade) {
                builder.dontTransform();
            }

            // With both ids set, error goes to error() and defImage to placeholder(); with only defImage, it goes to
            // both.
            if (error > 0) {
                builder.error(target.getResources().getDrawable(error));
                if (defImage > 0) {
                    builder.placeholder(target.getResources().getDrawable(defImage));
                }
            } else if(defImage > 0) {
                builder.error(target.getResources().getDrawable(defImage)).placeholder(target.getResources().getDrawable(defImage));
            }
            // With a callback, the ImageView is wrapped in EmptyViewTarget, so the bitmap reaches
            // only the callback and this load does not set the view's image.
            if (callback != null) {
                builder.listener(new LoggingAfterLoadListener(this, callback));
                builder.diskCacheStrategy(DiskCacheStrategy.ALL).into(new EmptyViewTarget(this, imageView));
            }else {
                builder.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            }
        }else{
            BitmapRequestBuilder builder = rm.load(imageUrl)
                    .asBitmap().animate(android.R.anim.fade_in);
            if (error > 0) {
                builder.error(target.getResources().getDrawable(error));
                if (defImage > 0) {
                    builder.placeholder(target.getResources().getDrawable(defImage));
                }
            } else if(defImage > 0) {
                builder.error(target.getResources().getDrawable(defImage)).placeholder(target.getResources().getDrawable(defImage));
            }
            if (callback != null) {
                // With a callback, this listener delivers the bitmap and FallbackBackgroundTarget
                // then skips the background. Without one, the target sets the background.
                builder.listener(new LoggingBeforeLoadListener(this, callback));
            }

            builder.diskCacheStrategy(DiskCacheStrategy.ALL).into(new FallbackBackgroundTarget(this, target, callback));
        }
    }

    /**
     * Glide.with on a context ties the request to an Activity's lifecycle when the context is one,
     * and otherwise to the application.
     */
    private RequestManager getRequestManager(View target) {
        RequestManager rm;
        // the context-specific lookup is switched off; the view's context is always used
        if (false) {
            Object context = null;
            if (context instanceof Activity) {
                rm = Glide.with((Activity)context);
            } else if (context instanceof Fragment) {
                rm = Glide.with((Fragment) context);
            } else if (context instanceof android.support.v4.app.Fragment) {
                rm = Glide.with((android.support.v4.app.Fragment) context);
            } else if (context instanceof FragmentActivity) {
                rm = Glide.with((FragmentActivity) context);
            } else {
                rm = Glide.with(target.getContext());
            }
        } else {
            rm = Glide.with(target.getContext());
        }
        return rm;
    }
}
