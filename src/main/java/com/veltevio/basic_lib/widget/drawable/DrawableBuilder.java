package com.veltevio.basic_lib.widget.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.garrofen.utils.ScreenUtils;

/**
 * Builds a plain background in one color, such as the state badges of the script settings: filled
 * or only outlined, with round ends or square corners.
 */
public class DrawableBuilder {

    private final Context context;
    private boolean round;
    private boolean fill;

    public DrawableBuilder(Context context) {
        this.context = context;
    }

    public DrawableBuilder setRound(boolean round) {
        this.round = round;
        return this;
    }

    public DrawableBuilder setFill(boolean fill) {
        this.fill = fill;
        return this;
    }

    public Drawable build(int color) {
        GradientDrawable drawable = new GradientDrawable();
        // A radius larger than any badge is cut to half its height, which gives round ends.
        drawable.setCornerRadius(round ? ScreenUtils.dpToPx(context, 100) : 0);
        if (fill) {
            drawable.setColor(color);
        } else {
            drawable.setStroke(ScreenUtils.dpToPxInt(context, 1), color);
        }
        return drawable;
    }
}
