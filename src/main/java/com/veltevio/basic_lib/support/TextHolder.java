/*
 * Accumulates text pieces into one SpannableStringBuilder. The pending piece's text, color and
 * drawable are kept in fields until end() writes them, and end() then clears them for the next
 * piece. Every setter returns this, so calls chain. For example,
 * append("Price").setColor(c).setDrawablePadding(4).setDrawable(res, 2).build() gives the colored
 * text followed by two placeholder spaces, one for the gap and one for the image.
 */
package com.veltevio.basic_lib.support;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.garrofen.utils.AppContext;

/**
 * Builds styled text piece by piece. append starts a new piece (setText starts over with one);
 * setColor, setDrawable and setDrawablePadding style the current piece; end closes it, and build
 * closes it and returns the text. A drawable is drawn after its piece's text, setDrawablePadding
 * pixels away, aligned by the DynamicDrawableSpan value given (0 bottom, 1 baseline, 2 center).
 */
public class TextHolder {
    /**
     * build returns this same builder, not a copy, so later calls on the holder also change text
     * already returned.
     */
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private CharSequence text;
    /**
     * Kept apart from color so that a color value of 0 is still applied once set.
     */
    private boolean hasColor;
    private int color;
    private int drawableRes;
    private int drawableAlign;
    private int drawablePadding;

    public TextHolder setText(CharSequence text) {
        // Discards both the text already built and any pending piece without writing the piece.
        builder.clear();
        clearPiece();
        this.text = text;
        return this;
    }

    public TextHolder append(CharSequence text) {
        // Writes the previous piece before starting this one.
        end();
        this.text = text;
        return this;
    }

    public TextHolder setColor(int color) {
        this.hasColor = true;
        this.color = color;
        return this;
    }

    public TextHolder setDrawable(int drawableRes, int align) {
        this.drawableRes = drawableRes;
        this.drawableAlign = align;
        return this;
    }

    public TextHolder setDrawablePadding(int padding) {
        this.drawablePadding = padding;
        return this;
    }

    /**
     * A piece without text may still carry a drawable, which is then written alone.
     */
    public TextHolder end() {
        if (text != null) {
            int start = builder.length();
            builder.append(text);
            if (hasColor) {
                // The color covers only the piece's text, not the placeholder spaces added for a
                // drawable.
                builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (drawableRes != 0) {
            if (drawablePadding > 0) {
                // The gap is its own placeholder space carrying ColorSpan, placed before the
                // image.
                appendSpan(new ColorSpan(this, drawablePadding, Color.TRANSPARENT));
            }
            appendSpan(new ImageSpan(AppContext.getContext(), drawableRes, drawableAlign));
        }
        // Resets the piece, so calling end again, or build after end, writes nothing more.
        clearPiece();
        return this;
    }

    public CharSequence build() {
        end();
        return builder;
    }

    private void appendSpan(Object span) {
        int start = builder.length();
        // Each span sits on a single space that stands in for what the span draws.
        builder.append(' ');
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void clearPiece() {
        text = null;
        hasColor = false;
        drawableRes = 0;
        drawablePadding = 0;
    }
}
