/*
 * Selects which manager FloatViewController.getCurrentManager returns: activity windows or overlay
 * windows.
 */
package com.veltevio.basic_lib.floatview;

public enum FloatViewScope {
    LOCAL, GLOBAL
}
