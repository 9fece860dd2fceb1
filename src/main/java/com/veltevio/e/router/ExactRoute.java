/*
 * Matches only when the whole URI string equals the rule exactly, character for character. A null
 * or empty rule never matches, and resolution comes from ComponentRoute.
 */
package com.veltevio.e.router;

import android.content.Context;
import android.net.Uri;

import com.veltevio.router.RouteRequest;

public class ExactRoute extends ComponentRoute {
    public ExactRoute(int priority) {
        super(priority);
    }

    @Override
    public boolean matches(Context context, Uri uri, String rule, RouteRequest request) {
        return !isBlank( rule ) && uri.toString().equals( rule );
    }
}
