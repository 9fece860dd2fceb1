/*
 * Marker interface with no methods.
 */
package com.veltevio.spirit.module.float_view;

public interface FloatViewTag
{
}
