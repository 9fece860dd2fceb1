/*
 * Builds a closed Path for a rectangle whose four corners can each have a different radius. Each
 * radius is first clamped to between zero and half the shorter side. The outline then starts on
 * the right edge just below the top-right corner and runs counterclockwise on screen: top edge,
 * left edge, bottom edge, then back up the right edge. Each corner is an arc, or a sharp point
 * when its radius is zero. Each straight edge is a relative line as long as the side minus its two
 * adjoining radii.
 */
package com.veltevio.basic_lib.widget.shadow;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * 圆角矩形路径
 */
public class RoundRectPath {

    public static Path build(float left, float top, float right, float bottom,
                             float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {

        Path path = new Path();

        topLeftRadius = topLeftRadius < 0 ? 0 : topLeftRadius;
        topRightRadius = topRightRadius < 0 ? 0 : topRightRadius;
        bottomRightRadius = bottomRightRadius < 0 ? 0 : bottomRightRadius;
        bottomLeftRadius = bottomLeftRadius < 0 ? 0 : bottomLeftRadius;

        float width = right - left;
        float height = bottom - top;

        // 半径不超过短边的一半
        if (topLeftRadius > Math.min(width, height)/2)
            topLeftRadius = Math.min(width, height)/2;
        if (topRightRadius > Math.min(width, height)/2)
            topRightRadius = Math.min(width, height)/2;
        if (bottomRightRadius > Math.min(width, height)/2)
            bottomRightRadius = Math.min(width, height)/2;
        if (bottomLeftRadius > Math.min(width, height)/2)
            bottomLeftRadius = Math.min(width, height)/2;

        path.moveTo(right, top + topRightRadius);
        // With forceMoveTo false, arcTo joins the path with a line to the arc start. Start angle
        // -360 is the oval's rightmost point, which is exactly the current point. The -90 sweep
        // ends the arc at (right - r, top), where the top edge begins.
        if (topRightRadius > 0)
            path.arcTo(new RectF(right - 2*topRightRadius, top, right, top + 2*topRightRadius), -360, -90, false);
        else {
            // At zero radius both relative moves have zero length, so the outline keeps the sharp
            // corner that moveTo placed at (right, top).
            path.rLineTo(0, -topRightRadius);
            path.rLineTo(-topRightRadius, 0);
        }
        // For example, width 100 with top radii 20 (right) and 10 (left) draws 70 to the left,
        // ending exactly where the top-left arc starts.
        path.rLineTo(-(width - topRightRadius - topLeftRadius), 0);

        if (topLeftRadius > 0)
            path.arcTo(new RectF(left, top, left + 2*topLeftRadius, top + 2*topLeftRadius), -90, -90, false);
        else {
            path.rLineTo(-topLeftRadius, 0);
            path.rLineTo(0, topLeftRadius);
        }
        path.rLineTo(0, height - topLeftRadius - bottomLeftRadius);

        if (bottomLeftRadius > 0)
            path.arcTo(new RectF(left, bottom - 2*bottomLeftRadius, left + 2*bottomLeftRadius, bottom), -180, -90, false);
        else {
            path.rLineTo(0, bottomLeftRadius);
            path.rLineTo(bottomLeftRadius, 0);
        }
        path.rLineTo(width - bottomLeftRadius - bottomRightRadius, 0);

        if (bottomRightRadius > 0)
            path.arcTo(new RectF(right - 2*bottomRightRadius, bottom - 2*bottomRightRadius, right, bottom), -270, -90, false);
        else {
            path.rLineTo(bottomRightRadius, 0);
            path.rLineTo(0, -bottomRightRadius);
        }
        path.rLineTo(0, -(height - bottomRightRadius - topRightRadius));
        path.close();

        return path;
    }
}
