/*
 * Route that accepts any http or https uri whatever RouteTable name it is checked against, leaving
 * intent building to ViewActionRoute.
 */
package com.veltevio.router.matcher;

import android.content.Context;
import android.net.Uri;

import com.veltevio.e.router.ViewActionRoute;
import com.veltevio.router.RouteRequest;

/**
 * The last route tried: a web address (http or https), which ExternalViewRoute leaves alone, is
 * opened with ACTION_VIEW, so the browser shows it.
 */
public class FallbackRoute extends ViewActionRoute {
    public FallbackRoute(int priority) {
        super(priority);
    }

    @Override
    public boolean matches(Context context, Uri uri, String rule, RouteRequest request) {
        // A uri without a scheme gives null here, and equalsIgnoreCase(null) is false, so such a
        // uri never matches.
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
