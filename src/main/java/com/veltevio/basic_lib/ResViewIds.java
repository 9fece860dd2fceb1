/*
 * Holds fixed int constants for view ids: a toast text view, STROKE and FILL, and left, right and
 * middle views.
 */
package com.veltevio.basic_lib;

public final class ResViewIds {

    public static final int tv_toast = 2131427611;

    public static final int STROKE = 2131427399;
    public static final int FILL = 2131427398;

    public static final int tv_left = 2131427710;
    public static final int tv_right = 2131427711;
    public static final int iv_middle = 2131427712;
}
