/*
 * Contract for a route: test a URI against a rule, possibly filling request extras, then build an
 * intent object for a component class.
 */
package com.veltevio.e.router;

import android.content.Context;
import android.net.Uri;

import com.veltevio.router.RouteRequest;

interface Route extends Comparable {
    public boolean matches(Context context, Uri uri, String rule, RouteRequest request);
    public Object resolveIntent(Context context, Uri uri, Class componentClass);
}
