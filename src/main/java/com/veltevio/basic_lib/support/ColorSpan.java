/*
 * Inline span that takes a fixed width and paints that area as a solid color block in place of its
 * characters.
 */
package com.veltevio.basic_lib.support;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.text.style.ReplacementSpan;

/**
 * 以指定颜色填充固定宽度矩形的占位符
 */
class ColorSpan extends ReplacementSpan {
	private final int width;
	private final int color;
	final TextHolder parent;

	ColorSpan(TextHolder parent, int width, int color) {
		this.parent = parent;
		this.width = width;
		this.color = color;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, FontMetricsInt fm) {
		// Width is fixed whatever text is covered; fm is left untouched, so line height comes from
		// the surrounding text.
		return width;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
			Paint paint) {
		Style old = paint.getStyle();
		int oldColor = paint.getColor();
		paint.setStyle(Style.FILL);
		paint.setColor(color);

		canvas.drawRect(x, top, x + width, bottom, paint);

		// The paint is shared with the rest of the line, so its style and color are restored after
		// the fill.
		paint.setStyle(old);
		paint.setColor(oldColor);
	}

}
