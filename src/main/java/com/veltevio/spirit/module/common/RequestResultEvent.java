/*
 * A plain event whose public count is 0 unless the poster sets it.
 */
package com.veltevio.spirit.module.common;

public class RequestResultEvent {
    public int count;
}
