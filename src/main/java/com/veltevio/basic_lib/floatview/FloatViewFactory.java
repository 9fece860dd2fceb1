/*
 * Providers return a view for the tag, or null to let the next provider try.
 */
package com.veltevio.basic_lib.floatview;

public interface FloatViewFactory {
    FloatView createView(int tag, FloatViewConfig config);
}
