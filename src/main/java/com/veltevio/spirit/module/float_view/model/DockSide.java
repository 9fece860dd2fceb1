/*
 * Declares five lowercase constants: left, top, right, bottom and none.
 */
package com.veltevio.spirit.module.float_view.model;

public enum DockSide {
    left,
    top,
    right,
    bottom,
    none,
}
