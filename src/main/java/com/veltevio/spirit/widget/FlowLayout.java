/*
 * Lays out children in lines along a main axis, rows when orientation is 0 and columns for any
 * other value, wrapping when the next child would pass the available size or its params have
 * stretch set. All positioning happens in onMeasure, which measures each child and stores its
 * top-left corner in the child's FlowLayoutParams. Depending on fillLines, it also calls
 * layoutLine to share out each finished line's spare space by weight and apply gravity. onLayout
 * only copies those stored positions, so it relies on onMeasure having run. Setters request a new
 * layout; setGravity does so only when the value changes.
 */
package com.veltevio.spirit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.veltevio.spirit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义Layout类
 * 子视图依次排列，一行放不下时换行
 */
public class FlowLayout extends ViewGroup {
    private static final int HORIZONTAL = 0;

    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    private int orientation = HORIZONTAL;
    private int gravity = Gravity.TOP | Gravity.LEFT;
    /**
     * A positive weightSum is the fixed divisor for sharing a line's spare space; at 0, layoutLine
     * sums the child weights instead, with weightDefault replacing any negative child weight.
     */
    private float weightSum, weightDefault;
    /**
     * NONE skips layoutLine entirely; ALL adjusts every line including the last; any other mode
     * adjusts only lines closed by a wrap, leaving the final line as first placed.
     */
    private DisplayMode fillLines = DisplayMode.NONE;
    /**
     * When true, a line's handed-out space moves the line as a whole instead of each child being
     * shifted by earlier children's shares and its own gravity offset.
     */
    private boolean centerJustified = false;

    public FlowLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * 测量自定义布局尺寸
     * 1. MeasureSpec.AT_MOST  ->  wrap_content
     * 2. MeasureSpec.EXACTLY  ->  match_parent或具体值
     * 3. MeasureSpec.UNSPECIFIED  ->  是父视图不对View进行任何限制，要多大给多大
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int lineMainSize = selfWidth, lineMainMode = modeWidth;
        if (orientation == HORIZONTAL) {
            lineMainMode = modeWidth;
        } else {
            lineMainSize = selfHeight;
            lineMainMode = modeHeight;
        }
        // primaryTotal is where the next child would start on the current line, spacing included;
        // primaryLine is the end of the last placed child; secondaryTotal is the current line's
        // start offset; secondaryLine is the line's thickness plus spacing, and lineThickness is
        // the thickness without it.
        int primaryTotal = 0, primaryLine = 0, secondaryTotal = 0, secondaryLine = 0;
        int lineThickness = 0;
        int primaryMax = 0, secondaryMax = 0;
        List<View> lineItems = new ArrayList<>();
        for (int i = 0, size = getChildCount(); i < size; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
                // Each visible child is measured against the parent's spec minus padding before
                // placement, so its measured size decides wrapping; GONE children take no space.
                // The layout-params overrides below make children carry FlowLayoutParams, which
                // this cast needs.
                child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width), getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
                int primarySpacing = getItemHorizontalSpacing(lp);
                int secondarySpacing = getItemVerticalSpacing(lp);
                int primaryItemSize;
                int secondaryItemSize;
                if (orientation == HORIZONTAL) {
                    primaryItemSize = child.getMeasuredWidth();
                    secondaryItemSize = child.getMeasuredHeight();
                } else {
                    primaryItemSize = child.getMeasuredHeight();
                    secondaryItemSize = child.getMeasuredWidth();
                    int spacing = primarySpacing;
                    primarySpacing = secondarySpacing;
                    secondarySpacing = spacing;
                }
                // lineEnd is where this child would end if it stayed on the current line;
                // primaryTotal moves past that end plus the spacing, so the next child starts
                // after a gap.
                int lineEnd = primaryTotal + primaryItemSize;
                primaryTotal = lineEnd + primarySpacing;
                int lineSecondary;
                // Wrap when stretch is set, or when the limit is known and the child would overrun
                // it; in UNSPECIFIED mode lines never wrap by size. The first child can take this
                // branch harmlessly, since every running value is still 0 and lineItems is empty.
                if (lp.stretch || (lineMainMode != MeasureSpec.UNSPECIFIED && lineEnd > lineMainSize)) {
                    if (fillLines != DisplayMode.NONE) {
                        layoutLine(lineItems, lineMainSize, primaryLine, lineThickness);
                    }
                    // start a new line with this child
                    lineThickness = secondaryItemSize;
                    lineSecondary = secondaryItemSize + secondarySpacing;
                    primaryTotal = primarySpacing + primaryItemSize;
                    // The new line starts after the previous line's thickness plus its spacing.
                    // Example with padding 0, width limit 300, spacing 10 and children of 100x50:
                    // the first two sit at left 0 and 110, so primaryLine is 210; the third gives
                    // lineEnd 320 > 300 and wraps to left 0, top 60.
                    secondaryTotal += secondaryLine;
                    primaryLine = primaryItemSize;
                } else {
                    primaryLine = lineEnd;
                    lineSecondary = secondaryLine;
                }
                secondaryLine = Math.max(lineSecondary, secondarySpacing + secondaryItemSize);
                lineThickness = Math.max(lineThickness, secondaryItemSize);
                int childLeft, childTop;
                if (orientation == HORIZONTAL) {
                    // primaryLine is the end of this child, so subtracting its size gives its
                    // start; padding is added here, so stored positions are in this layout's own
                    // coordinates.
                    childLeft = getPaddingLeft() + primaryLine - primaryItemSize;
                    childTop = getPaddingTop() + secondaryTotal;
                } else {
                    childLeft = getPaddingLeft() + secondaryTotal;
                    childTop = getPaddingTop() + primaryLine - primaryItemSize;
                }
                lp.setPosition(childLeft, childTop);
                primaryMax = Math.max(primaryMax, primaryLine);
                // This is overwritten for each child, so after the loop it holds the last line's
                // start plus its thickness, without trailing spacing; in the example above it is
                // 60 + 50 = 110, while primaryMax is 210.
                secondaryMax = secondaryTotal + lineThickness;
                lineItems.add(child);
            }
        }
        // The loop closes lines only on a wrap, so the final line needs this extra call, which is
        // made for ALL only.
        if (fillLines == DisplayMode.ALL) {
            layoutLine(lineItems, lineMainSize, primaryLine, lineThickness);
        }

        int primaryExtent, secondaryExtent;
        if (orientation == HORIZONTAL) {
            primaryExtent = getPaddingLeft() + getPaddingRight() + primaryMax;
            secondaryExtent = secondaryMax + (getPaddingBottom() + getPaddingTop());
        } else {
            primaryExtent = getPaddingBottom() + getPaddingTop() + primaryMax;
            secondaryExtent = secondaryMax + (getPaddingLeft() + getPaddingRight());
        }
        // resolveSize lets the spec decide: an EXACTLY spec of 300 yields 300 whatever the content
        // needs, AT_MOST yields the smaller of content and limit, and UNSPECIFIED yields the
        // content size.
        if (orientation == HORIZONTAL) {
            setMeasuredDimension(resolveSize(primaryExtent, widthMeasureSpec), resolveSize(secondaryExtent, heightMeasureSpec));
        } else {
            setMeasuredDimension(resolveSize(secondaryExtent, widthMeasureSpec), resolveSize(primaryExtent, heightMeasureSpec));
        }
    }

    /**
     * 用于确定子视图布局位置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Ignores the given bounds and places each child at the position stored during onMeasure,
        // using its measured size, which layoutLine may have enlarged.
        for (int i = 0, size = getChildCount(); i < size; i++) {
            View child = getChildAt(i);
            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
            child.layout(lp.left, lp.top, lp.left + child.getMeasuredWidth(), lp.top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof FlowLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return createLayoutParams(p);
    }

    protected FlowLayoutParams createDefaultLayoutParams() {
        return new FlowLayoutParams(FlowLayoutParams.WRAP_CONTENT, FlowLayoutParams.WRAP_CONTENT);
    }

    public FlowLayoutParams createLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    protected FlowLayoutParams createLayoutParams(LayoutParams p) {
        return new FlowLayoutParams(p);
    }

    /**
     * Hands out one closed line's spare main-axis space by weight, aligns each child within its
     * share and within the line's thickness according to gravity, grows children whose gravity
     * asks to fill, and shifts the positions onMeasure stored. lineLength is the end of the line's
     * last child. The list is cleared before returning.
     */
    private void layoutLine(List<View> lineItems, int lineMainSize, int lineLength, int lineThickness) {
        if (lineItems.size() > 0) {
            float weightTotal = weightSum;
            if (weightSum <= 0f) {
                weightTotal = 0f;
                for (View child : lineItems) {
                    FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
                    float weight = lp.weight < 0 ? weightDefault : lp.weight;
                    weightTotal += weight;
                }
            }
            if (weightTotal <= 0f) {
                lineItems.clear();
                return;
            }

            // spaceLeft can be negative when a child longer than the limit sits alone on its line.
            int spaceLeft = lineMainSize - lineLength;
            int topOffset = 0, leftOffset = 0;
            for (View child : lineItems) {
                FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
                float weight = lp.weight < 0 ? weightDefault : lp.weight;
                // Each share is taken from what remains, and the divisor shrinks by the same
                // weight, so rounding errors fall to later children. Example: with spaceLeft 90
                // and weights 1 and 2 over a divisor of 3, the shares are round(90*1/3) = 30, then
                // round(60*2/2) = 60. With weightSum 6 they are 15, then round(75*2/5) = 30,
                // leaving 45 undistributed.
                int additionalSpace = Math.round(spaceLeft * weight / weightTotal);
                weightTotal -= weight;
                spaceLeft -= additionalSpace;

                int localGravity = lp.gravity;
                if (localGravity == 0) {
                    localGravity = gravity;
                }

                // alignment factors count in halves: 0 = start, 1 = center, 2 = end
                boolean fillPrimary = false, fillSecondary = false;
                int primaryAlign = 0, secondaryAlign = 0;
                // Rows map the horizontal gravity bits to the main axis and the vertical bits to
                // the cross axis, and columns swap them. On each axis the first matching bit test
                // picks fill, then end (2), then center (1); LEFT or TOP, or no match, keeps start
                // (0).
                if (orientation == HORIZONTAL) {
                    if ((localGravity & Gravity.HORIZONTAL_GRAVITY_MASK) != Gravity.LEFT) {
                        if ((localGravity & 2) != 0) {
                            fillPrimary = true;
                        } else if ((localGravity & 4) != 0) {
                            primaryAlign = 2;
                        } else if ((localGravity & 1) != 0) {
                            primaryAlign = 1;
                        }
                    }
                    if ((localGravity & Gravity.VERTICAL_GRAVITY_MASK) != Gravity.TOP) {
                        if ((localGravity & 0x20) != 0) {
                            fillSecondary = true;
                        } else if ((localGravity & 0x40) != 0) {
                            secondaryAlign = 2;
                        } else if ((localGravity & 0x10) != 0) {
                            secondaryAlign = 1;
                        }
                    }
                } else {
                    if ((localGravity & Gravity.HORIZONTAL_GRAVITY_MASK) != Gravity.LEFT) {
                        if ((localGravity & 2) != 0) {
                            fillSecondary = true;
                        } else if ((localGravity & 4) != 0) {
                            secondaryAlign = 2;
                        } else if ((localGravity & 1) != 0) {
                            secondaryAlign = 1;
                        }
                    }
                    if ((localGravity & Gravity.VERTICAL_GRAVITY_MASK) != Gravity.TOP) {
                        if ((localGravity & 0x20) != 0) {
                            fillPrimary = true;
                        } else if ((localGravity & 0x40) != 0) {
                            primaryAlign = 2;
                        } else if ((localGravity & 0x10) != 0) {
                            primaryAlign = 1;
                        }
                    }
                }

                int secondaryFree;
                if (orientation == HORIZONTAL) {
                    secondaryFree = lineThickness - child.getMeasuredHeight();
                } else {
                    secondaryFree = lineThickness - child.getMeasuredWidth();
                }
                // Alignment in halves becomes an offset: with a share of 40, center shifts the
                // child by 20 and end by 40 along the main axis; a secondaryFree of 10 likewise
                // gives 5 or 10 across.
                int offsetX, offsetY;
                if (orientation == HORIZONTAL) {
                    offsetX = primaryAlign * additionalSpace / 2;
                    offsetY = 0;
                } else {
                    offsetY = primaryAlign * additionalSpace / 2;
                    offsetX = 0;
                }
                if (orientation == HORIZONTAL) {
                    offsetY += secondaryAlign * secondaryFree / 2;
                } else {
                    offsetX += secondaryAlign * secondaryFree / 2;
                }

                // leftOffset and topOffset hold the shares of earlier children on this line, so
                // each child moves past the space given to those before it.
                if (!centerJustified) {
                    lp.setPosition(lp.left + leftOffset + offsetX, offsetY + (lp.top + topOffset));
                }

                int additionalHeight = 0, additionalWidth = 0;
                if (fillPrimary) {
                    if (orientation == HORIZONTAL) {
                        additionalWidth += additionalSpace;
                    } else {
                        additionalHeight += additionalSpace;
                    }
                }
                if (fillSecondary) {
                    if (orientation == HORIZONTAL) {
                        additionalHeight += secondaryFree;
                    } else {
                        additionalWidth += secondaryFree;
                    }
                }
                // Filling children are measured again with EXACTLY specs at their grown size, and
                // onLayout then uses that size; other children keep their first measurement.
                if (additionalWidth != 0 || additionalHeight != 0) {
                    child.measure(MeasureSpec.makeMeasureSpec(additionalWidth + child.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(additionalHeight + child.getMeasuredHeight(), MeasureSpec.EXACTLY));
                }

                if (orientation == HORIZONTAL) {
                    leftOffset += additionalSpace;
                } else {
                    topOffset += additionalSpace;
                }
            }

            // Moves the whole line by half the total shares, which leaves equal space at both ends
            // when all spare space was handed out; per-child gravity offsets are not applied in
            // this mode.
            if (centerJustified) {
                for (View child : lineItems) {
                    FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
                    lp.setPosition(lp.left + leftOffset / 2, lp.top + topOffset / 2);
                }
            }
            lineItems.clear();
        }
    }

    private int getItemVerticalSpacing(FlowLayoutParams lp) {
        return lp.hasVerticalSpacing() ? lp.verticalSpacing : verticalSpacing;
    }

    private int getItemHorizontalSpacing(FlowLayoutParams lp) {
        return lp.hasHorizontalSpacing() ? lp.horizontalSpacing : horizontalSpacing;
    }

    /**
     * A missing gravity or display mode reads as -1 and keeps the current default. The array is
     * recycled in the finally block even if reading throws.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // The indices below are positions in R.styleable.FlowLayout.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        try {
            horizontalSpacing = a.getDimensionPixelSize(1, 0);
            verticalSpacing = a.getDimensionPixelSize(2, 0);
            orientation = a.getInteger(3, 0);
            weightSum = a.getFloat(5, 0);
            weightDefault = a.getFloat(6, 0);
            centerJustified = a.getBoolean(7, false);

            int gravity = a.getInt(0, -1);
            if (gravity >= 0) {
                setGravity(gravity);
            }

            int displayMode = a.getInt(4, -1);
            if (displayMode >= 0) {
                setFillLines(DisplayMode.fromValue(displayMode));
            }
        } finally {
            a.recycle();
        }
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public float getWeightSum() {
        return weightSum;
    }

    public void setWeightSum(float weightSum) {
        this.weightSum = Math.max(0, weightSum);
        requestLayout();
    }

    public float getWeightDefault() {
        return weightDefault;
    }

    public void setWeightDefault(float weightDefault) {
        this.weightDefault = Math.max(0, weightDefault);
        requestLayout();
    }

    public void setCenterJustified(boolean centerJustified) {
        this.centerJustified = centerJustified;
        requestLayout();
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * An axis left empty gets LEFT or TOP, so the checks in layoutLine read it as start alignment.
     */
    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.LEFT;
            }

            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }

            this.gravity = gravity;
            requestLayout();
        }
    }

    public DisplayMode getFillLines() {
        return fillLines;
    }

    public void setFillLines(DisplayMode fillLines) {
        this.fillLines = fillLines == null ? DisplayMode.NONE : fillLines;
        requestLayout();
    }
}
