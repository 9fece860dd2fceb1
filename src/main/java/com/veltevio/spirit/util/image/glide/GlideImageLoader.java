package com.veltevio.spirit.util.image.glide;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.support.v4.a.o;
import android.support.v4.a.u;
import android.view.View;
import android.widget.ImageView;

import com.b.a.a_2;
import com.b.a.d.b.e;
import com.b.a.h_2;
import com.b.a.k;

/**
 * ImageView targets get the image set on them, and any other View goes through a custom target
 * that may set it as the background.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void display(View imageView, String imageUrl) {
        // defImage 0 means no placeholder, since only ids above 0 are used.
        display(imageView, imageUrl, 0);
    }

    @Override
    public void display(View imageView, String imageUrl, int defImage) {
        display(imageView, imageUrl, defImage, null);
    }

    /**
     * Int resource ids always pass crossfade as true.
     */
    public void display(View imageView, String imageUrl, int defImage, BitmapCallback callback) {
        load(imageView, imageUrl, defImage, true, callback);
    }

    @Override
    public void display(View imageView, String imageUrl, Drawable defImage) {
        display(imageView, imageUrl, defImage, null);
    }

    public void display(View imageView, String imageUrl, Drawable defImage, BitmapCallback callback) {
        // -1 means no error id, so a non-null defImage is the only drawable passed to the builder.
        load(imageView, imageUrl, defImage, -1, callback);
    }

    @SuppressWarnings("unchecked")
    private void load(final View target, final String imageUrl,
                      final int defImage, boolean crossfade, final BitmapCallback callback) {
        // The same id serves for both the defImage and the error arguments.
        load(target, imageUrl, defImage, defImage, crossfade, callback);
    }


    @SuppressWarnings("unchecked")
    private void load(final View target, final String imageUrl,
                      final Drawable defImage, final int error, BitmapCallback callback) {
        k rm = getRequestManager(target);

        // Here the listener is always attached, even with a null callback, and it clears the view
        // background on success.
        if(target instanceof ImageView){
            final ImageView imageView = (ImageView) target;

            a_2 builder = rm.a(imageUrl)
                    .h().a(android.R.anim.fade_in).a();
            // Only positive ids count; 0 and -1 mean none.
            if (error > 0) {
                builder.c(error).b(error);
            }
            if (defImage != null) {
                builder.b(defImage).a(defImage);
            }
            builder.a(new ViewLoadListener(this, callback, target));

            builder.a(e.ALL).a(imageView);
        }else{
            a_2 builder = rm.a(imageUrl)
                    .h().a(android.R.anim.fade_in);
            if (error > 0) {
                builder.c(error).b(error);
            }
            if (defImage != null) {
                builder.b(defImage).a(defImage);
            }
            // Without a callback no listener is attached, and the target below sets the background
            // itself.
            if (callback != null) {
                builder.a(new CallbackLoadListener(this, callback));
            }

            builder.a(e.ALL).a(new BackgroundDrawableTarget(this, target, callback));
        }
    }

    @SuppressWarnings("unchecked")
    private void load(final View target, final String imageUrl,
                      final int defImage, final int error, boolean crossfade, final BitmapCallback callback) {
        k rm = getRequestManager(target);

        if(target instanceof ImageView){
            final ImageView imageView = (ImageView) target;

            a_2 builder = rm.a(imageUrl)
                    .h().a(android.R.anim.fade_in);
            if(crossfade) {
                builder.a();
            }

            // With both ids set, error goes to b and defImage to a; with only defImage, it goes to
            // both.
            if (error > 0) {
                builder.b(target.getResources().getDrawable(error));
                if (defImage > 0) {
                    builder.a(target.getResources().getDrawable(defImage));
                }
            } else if(defImage > 0) {
                builder.b(target.getResources().getDrawable(defImage)).a(target.getResources().getDrawable(defImage));
            }
            // With a callback, the bitmap reaches only the callback and EmptyViewTarget leaves the
            // ImageView unchanged.
            if (callback != null) {
                builder.a(new LoggingAfterLoadListener(this, callback));
                builder.a(e.ALL).a(new EmptyViewTarget(this, imageView));
            }else {
                builder.a(e.ALL).a(imageView);
            }
        }else{
            a_2 builder = rm.a(imageUrl)
                    .h().a(android.R.anim.fade_in);
            if (error > 0) {
                builder.b(target.getResources().getDrawable(error));
                if (defImage > 0) {
                    builder.a(target.getResources().getDrawable(defImage));
                }
            } else if(defImage > 0) {
                builder.b(target.getResources().getDrawable(defImage)).a(target.getResources().getDrawable(defImage));
            }
            if (callback != null) {
                builder.a(new LoggingBeforeLoadListener(this, callback));
            }

            // FallbackBackgroundTarget sets the background only when callback is null.
            builder.a(e.ALL).a(new FallbackBackgroundTarget(this, target, callback));
        }
    }

    private k getRequestManager(View target) {
        k rm;
        // the context-specific lookup is switched off; the view's context is always used
        if (false) {
            Object context = null;
            if (context instanceof Activity) {
                rm = h_2.a((Activity)context);
            } else if (context instanceof Fragment) {
                rm = h_2.a((Fragment) context);
            } else if (context instanceof o) {
                rm = h_2.a((o) context);
            } else if (context instanceof u) {
                rm = h_2.a((u) context);
            } else {
                rm = h_2.b(target.getContext());
            }
        } else {
            rm = h_2.b(target.getContext());
        }
        return rm;
    }
}
