/*
 * Returns one of six default icons, as a Drawable or as a resource id, chosen at random. The
 * static lastIndex is shared by both methods, so a pick is never the same index as the previous
 * pick from either method. Each list is filled lazily and refilled whenever it holds fewer than
 * six entries.
 */
package com.veltevio.spirit.util;

import android.graphics.drawable.Drawable;

import com.spirit.app.R;
import com.garrofen.utils.AppContext;

import java.util.ArrayList;
import java.util.Random;

public class RandomIconPicker {
    private static int lastIndex = 0;

    public static Drawable nextDrawable() {
        loadDrawables();
        // Each call seeds a new Random with the current millisecond, so two calls in the same
        // millisecond draw the same raw index; the bump below then moves the second call to the
        // next index.
        int index = new Random(System.currentTimeMillis()).nextInt(drawables.size());
        // A repeat moves to the next index and wraps: with six icons, lastIndex 5 and a draw of 5
        // gives 6, which is at least 6, so the result is 0; a draw of 2 after 2 gives 3.
        if(index == lastIndex) {
            index = index + 1 >= drawables.size() ? 0 : index + 1;
        }
        lastIndex = index;
        return (Drawable) drawables.get(lastIndex);
    }

    public static int nextIconResId() {
        loadResIds();
        int index = new Random(System.currentTimeMillis()).nextInt(resIds.size());
        if(index == lastIndex) {
            index = index + 1 >= resIds.size() ? 0 : index + 1;
        }
        lastIndex = index;
        return (Integer)resIds.get(lastIndex);
    }

    private static void loadDrawables() {
        if(drawables == null) {
            drawables = new ArrayList();
        }

        // The size check also covers a new empty list: it is cleared and filled with exactly six
        // icons in a fixed order, so indexes 0 to 5 always map to icons 1 to 6.
        if(drawables.size() < 6) {
            drawables.clear();
            drawables.add(AppContext.getContext().getResources().getDrawable(R.drawable.common_icon_default_1));
            drawables.add(AppContext.getContext().getResources().getDrawable(R.drawable.common_icon_default_2));
            drawables.add(AppContext.getContext().getResources().getDrawable(R.drawable.common_icon_default_3));
            drawables.add(AppContext.getContext().getResources().getDrawable(R.drawable.common_icon_default_4));
            drawables.add(AppContext.getContext().getResources().getDrawable(R.drawable.common_icon_default_5));
            drawables.add(AppContext.getContext().getResources().getDrawable(R.drawable.common_icon_default_6));
        }

    }

    private static void loadResIds() {
        if(resIds == null) {
            resIds = new ArrayList();
        }

        if(resIds.size() < 6) {
            resIds.clear();
            resIds.add(Integer.valueOf(R.drawable.common_icon_default_1));
            resIds.add(Integer.valueOf(R.drawable.common_icon_default_2));
            resIds.add(Integer.valueOf(R.drawable.common_icon_default_3));
            resIds.add(Integer.valueOf(R.drawable.common_icon_default_4));
            resIds.add(Integer.valueOf(R.drawable.common_icon_default_5));
            resIds.add(Integer.valueOf(R.drawable.common_icon_default_6));
        }

    }

    /**
     * Static caches shared by all callers; each is created on first use and kept for the life of
     * the process.
     */
    private static ArrayList drawables;
    private static ArrayList resIds;

}
