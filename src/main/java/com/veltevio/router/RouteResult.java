/*
 * Outcome of a route attempt, passed to RouteCallback.onResult.
 */
package com.veltevio.router;

public enum  RouteResult {
    SUCCEED,
    INTERCEPTED,
    FAILED;

}
