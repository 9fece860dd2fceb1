/*
 * Builds a new rectangular GradientDrawable on each build call from two flags and a color. The
 * defaults are square corners and an outline. The outline width comes from screen density, so it
 * stays about 1dp on any screen.
 */
package com.veltevio.basic_lib.widget.background;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds a plain background in one color: filled (setSolid) or a 1dp outline, with square
 * corners or, with setRound, fully rounded ends.
 */
public class BackgroundBuilder {
    private final float density;
    private boolean round;
    private boolean solid;

    public BackgroundBuilder(Context context) {
        // Read once, so the outline width is fixed for this builder.
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public BackgroundBuilder setRound(boolean round) {
        this.round = round;
        return this;
    }

    public BackgroundBuilder setSolid(boolean solid) {
        this.solid = solid;
        return this;
    }

    /**
     * Each call returns a new drawable, so one builder can make several backgrounds.
     */
    public Drawable build(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (round) {
            // Larger than any view: the corners become half circles.
            drawable.setCornerRadius(10000f);
        }
        if (solid) {
            drawable.setColor(color);
        } else {
            drawable.setColor(Color.TRANSPARENT);
            // Density 2.75 gives a 3px outline and 1.5 gives 2px. Math.max keeps at least 1px when
            // density rounds down to 0.
            drawable.setStroke(Math.max(1, Math.round(density)), color);
        }
        return drawable;
    }
}
