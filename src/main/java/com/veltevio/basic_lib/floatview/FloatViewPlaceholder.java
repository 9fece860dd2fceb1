/*
 * An empty public class with no fields or methods.
 */
package com.veltevio.basic_lib.floatview;

public class FloatViewPlaceholder {
}
