/*
 * Draws a solid background in one paint colour, with a rounded lower edge. It paints a rectangle
 * from the top of the bounds down to the middle of an oval band near the bottom, then paints the
 * oval itself. The oval is sized from the bounds on the first draw and then reused.
 */
package com.veltevio.spirit.module.script.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.oaennjjf.pbchhinl.R;

public class OvalBackgroundDrawable extends Drawable {
    private float height = 350f;
    private float bottomMargin = 80f;
    private Paint paint;
    private RectF oval;

    public OvalBackgroundDrawable(Context context) {
        super();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.common_blue));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The oval is built once and cached, so later bounds changes do not move it; for a bounds
        // bottom of 1000 it spans y 570 to 920 across the full width.
        if (this.oval == null) {
            this.oval = new RectF(0f, bounds.bottom - height - bottomMargin, bounds.right,
                    bounds.bottom - bottomMargin);
        }

        // The rectangle ends at bottom minus 175 minus 80, which is 745 for a bottom of 1000 and
        // is the oval's vertical centre, so the two shapes join without a gap.
        canvas.drawRect(0f, 0f, bounds.right, bounds.bottom - height / 2 - bottomMargin, paint);
        canvas.drawOval(oval, paint);
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
