/*
 * Exercises the image loader that ImageLoaderHolder hands out, using real PNG files written to the
 * app cache. Loads finish asynchronously, so waitFor alternates draining the main looper with
 * short sleeps until a check passes. One test loads into an ImageView. The other uses the callback
 * form, once with a plain View and once with a missing file.
 */
package com.veltevio.spirit.util.image.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class GlideImageLoaderTest {

    /**
     * Every pixel is filled with red, so any pixel read back must be red; the width is part of the
     * file name, so files of different widths do not overwrite each other.
     */
    private static File writePng(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "test-" + width + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static ImageView newImageView() {
        // Layout params and a layout call give the view a fixed 64 by 64 size before any load.
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(64, 64));
        view.layout(0, 0, 64, 64);
        return view;
    }

    /** Glide decodes on its own threads and delivers on the main looper. */
    private static void waitFor(Check check) throws Exception {
        // Up to 200 rounds of 25 ms, about five seconds, then one last drain so anything posted
        // after the check passed or the time ran out is delivered; it never fails by itself, the
        // caller's assertions do.
        for (int i = 0; i < 200 && !check.done(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private interface Check {
        boolean done();
    }

    @Test
    public void displayLoadsLocalFileIntoImageView() throws Exception {
        File file = writePng(48, 32);
        final ImageView view = newImageView();

        ImageLoaderHolder.getInstance().display(view, file.getAbsolutePath());
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);

        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The 48 by 32 PNG arrives 48 pixels wide in the 64 by 64 view, and its pixel at 5,5 is
        // the red it was written with.
        assertEquals(48, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(5, 5));
    }

    @Test
    public void callbackGetsBitmapWhileViewStaysUnchanged_andNullWhenFileIsMissing() throws Exception {
        File file = writePng(20, 20);
        GlideImageLoader loader = (GlideImageLoader) ImageLoaderHolder.getInstance();

        // A plain View with a callback: the bitmap goes to the callback, not to the background.
        final View plain = new View(RuntimeEnvironment.getApplication());
        plain.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
        plain.layout(0, 0, 20, 20);
        final AtomicReference<Object> got = new AtomicReference<>();
        // A null bitmap is stored as the string "null", because an empty AtomicReference already
        // means the callback has not run.
        loader.display(plain, file.getAbsolutePath(), 0, bitmap -> got.set(bitmap == null ? "null" : bitmap));
        waitFor(() -> got.get() != null);
        assertTrue(got.get() instanceof Bitmap);
        // The view has no background, so the bitmap went only to the callback.
        assertNull(plain.getBackground());

        // An ImageView with a callback and a file that is not there: the callback hears null.
        final ImageView view = newImageView();
        final AtomicReference<Object> failed = new AtomicReference<>();
        loader.display(view, new File(file.getParentFile(), "missing.png").getAbsolutePath(), 0,
                bitmap -> failed.set(bitmap == null ? "null" : bitmap));
        waitFor(() -> failed.get() != null);
        assertEquals("null", failed.get());
        // On failure the view is left without a drawable.
        assertNull(view.getDrawable());
    }
}
