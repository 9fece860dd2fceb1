/*
 * Text view that paints solid bands along any chosen edges on top of its text. The constructor
 * reads the color, the width and which edges show from styled attributes, then builds the fill
 * paint and posts a QuoteMeasureRunnable. onSizeChanged records the view's size, and onDraw paints
 * the bands only once mIsSizeReady is true.
 */
package com.veltevio.spirit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.oaennjjf.pbchhinl.R;

/**
 * 带边框的TextView
 */
public class QuoteTextView extends AppCompatTextView {
    private float mStrokeWidth;
    private Paint mStrokePaint;
    private int mStrokeColor;
    private boolean mIsLeftStrokeShow;
    private boolean mIsTopStrokeShow;
    private boolean mIsRightStrokeShow;
    private boolean mIsBottomStrokeShow;
    /**
     * False by default; while it stays false, onDraw draws only the text.
     */
    boolean mIsSizeReady;

    public QuoteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuoteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, com.veltevio.spirit.R.styleable.QuoteTextView);
        // Missing attributes fall back to the common_blue color, a width of 10 pixels and no edges
        // shown.
        mStrokeColor = array.getColor(4, getResources().getColor(R.color.common_blue));
        mStrokeWidth = array.getDimension(5, 10);
        mIsLeftStrokeShow = array.getBoolean(0, false);
        mIsTopStrokeShow = array.getBoolean(1, false);
        mIsRightStrokeShow = array.getBoolean(2, false);
        mIsBottomStrokeShow = array.getBoolean(3, false);
        array.recycle();
        initPaint();
    }

    private void initPaint() {
        mStrokePaint = new Paint();
        mStrokePaint.setStyle(Paint.Style.FILL);
        mStrokePaint.setColor(mStrokeColor);
        mStrokePaint.setAntiAlias(true);
        // Queued on the view's message queue, so the runnable runs after construction rather than
        // inside it.
        post(new QuoteMeasureRunnable(this));
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    /**
     * The field and the paint color change, but no redraw is
     * requested.
     */
    public void setStrokeColor(int mStrokeColor) {
        this.mStrokeColor = mStrokeColor;
        mStrokePaint.setColor(mStrokeColor);
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    /**
     * Like the edge setters below, this changes only the field, and the new value shows at the
     * next draw.
     */
    public void setStrokeWidth(int mStrokeWidth) {
        this.mStrokeWidth = mStrokeWidth;
    }

    public void setIsLeftStrokeShow(boolean isLeftStrokeShow) {
        mIsLeftStrokeShow = isLeftStrokeShow;
    }

    public void setIsTopStrokeShow(boolean isTopStrokeShow) {
        mIsTopStrokeShow = isTopStrokeShow;
    }

    public void setIsRightStrokeShow(boolean isRightStrokeShow) {
        mIsRightStrokeShow = isRightStrokeShow;
    }

    public void setIsBottomStrokeShow(boolean isBottomStrokeShow) {
        mIsBottomStrokeShow = isBottomStrokeShow;
    }

    /**
     * Last size given to onSizeChanged; the band rectangles are computed from these.
     */
    int mViewWidth;
    int mViewHeight;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each band lies inside the view bounds. In a 200 by 50 view with width 10, the right band
        // spans x 190 to 200 and the bottom band y 40 to 50, and adjacent bands overlap at the
        // corner.
        if (mIsSizeReady) {
            if (mIsLeftStrokeShow) {
                canvas.drawRect(0, 0, mStrokeWidth, mViewHeight, mStrokePaint);
            }

            if (mIsTopStrokeShow) {
                canvas.drawRect(0, 0, mViewWidth, mStrokeWidth, mStrokePaint);
            }

            if (mIsRightStrokeShow) {
                canvas.drawRect(mViewWidth - mStrokeWidth, 0, mViewWidth, mViewHeight, mStrokePaint);
            }

            if (mIsBottomStrokeShow) {
                canvas.drawRect(0, mViewHeight - mStrokeWidth, mViewWidth, mViewHeight, mStrokePaint);
            }
        }
    }
}
