/*
 * Clips an ImageView's content to a rounded rectangle or an oval that fills the view, and can draw
 * a stroke border just inside that shape. Attributes are read once in the constructor. shape()
 * rebuilds the clip from the current size on every draw and leaves the shared bounds rectangle set
 * to the view's size; onDraw reuses that rectangle for the border. draw additionally clips the
 * background when mutateBackground is set.
 */
package com.garrofen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.veltevio.basic_lib.ResStyleables;

/**
 * ImageView drawn inside rounded corners, or inside an oval with setOval(true), with an optional
 * border. Attributes (RoundAngleImageView styleable): roundWidth / roundHeight give the corners'
 * x and y radius, corner_radius both at once; border_width and border_color the border;
 * mutate_background clips the background too; oval draws an oval.
 */
public class RoundAngleImageView extends ImageView {
    /**
     * Reused on every draw so that drawing allocates no new path.
     */
    private final Path clipPath = new Path();
    /**
     * Shared by shape() and the border code: shape() sets it to the full view size, and onDraw
     * then insets it in place.
     */
    private final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float roundWidth;
    private float roundHeight;
    private float borderWidth;
    private boolean mutateBackground;
    private boolean oval;

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, ResStyleables.RoundAngleImageView, defStyle, 0);
        // corner_radius is only the fallback: with corner_radius 8dp and roundHeight 4dp the
        // corners get an 8 by 4 radius. With none of the three attributes set, the corners are
        // square.
        float radius = a.getDimension(ResStyleables.RoundAngleImageView_corner_radius, 0);
        roundWidth = a.getDimension(ResStyleables.RoundAngleImageView_roundWidth, radius);
        roundHeight = a.getDimension(ResStyleables.RoundAngleImageView_roundHeight, radius);
        borderWidth = a.getDimension(ResStyleables.RoundAngleImageView_border_width, 0);
        // Without border_color the paint color is 0, which draws nothing visible.
        borderPaint.setColor(a.getColor(ResStyleables.RoundAngleImageView_border_color, 0));
        mutateBackground = a.getBoolean(ResStyleables.RoundAngleImageView_mutate_background, false);
        oval = a.getBoolean(ResStyleables.RoundAngleImageView_oval, false);
        a.recycle();
        // A stroke is drawn centred on its path, half inside and half outside, which is why onDraw
        // insets the bounds by half the width.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Without mutateBackground the background is drawn unclipped; onDraw still clips the image
        // itself.
        if (!mutateBackground) {
            super.draw(canvas);
            return;
        }
        // save and restoreToCount keep the clip from carrying over to anything drawn after this
        // view.
        int count = canvas.save();
        canvas.clipPath(shape());
        super.draw(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = canvas.save();
        // shape() also resets bounds to the full size here, undoing the inset left from the
        // previous draw.
        canvas.clipPath(shape());
        super.onDraw(canvas);
        // The clip is restored before the border is drawn, so the border is not cut by it.
        canvas.restoreToCount(count);
        if (borderWidth > 0) {
            float half = borderWidth / 2;
            // For a 100 by 100 view with a 4px border the stroke path runs from 2 to 98, so the
            // whole stroke stays inside the view.
            bounds.inset(half, half);
            if (oval) {
                canvas.drawOval(bounds, borderPaint);
            } else {
                // Radii shrink by half the border width so the stroke follows the clip's curve: a
                // radius of 12 with a 4px border becomes 10. Math.max keeps the radius from going
                // below zero when the border is wide.
                canvas.drawRoundRect(bounds, Math.max(0, roundWidth - half), Math.max(0, roundHeight - half), borderPaint);
            }
        }
    }

    /** The clip for the view's current size; also leaves bounds set to that size. */
    private Path shape() {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (oval) {
            clipPath.addOval(bounds, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, roundWidth, roundHeight, Path.Direction.CW);
        }
        return clipPath;
    }
}
