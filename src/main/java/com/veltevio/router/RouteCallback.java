/*
 * Receives the outcome of a route attempt together with its Uri and a message.
 */
package com.veltevio.router;

import android.net.Uri;

public interface RouteCallback {
    void onResult(RouteResult result, Uri uri, String message);
}
