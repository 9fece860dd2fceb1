/*
 * Static entry point for navigation. A URL string is parsed to a Uri and handed to
 * RouteDispatcher, which produces the RouteBuilder, while name lookups go straight to RouteTable.
 */
package com.veltevio.router;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class Router {
    private static List interceptors = new ArrayList();
    private static boolean debugMode = false;

    public static void init(Context context) {
        initWithDebug(context, false);
    }

    /**
     * Only switches debug mode on, so passing false leaves an earlier true in place; the Context
     * is not used.
     */
    public static void initWithDebug(Context context, boolean debug) {
        if (debug) {
            setDebugMode(true);
        }

    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static RouteBuilder routeTo(String url) {
        // A null url yields a null Uri rather than a parse error.
        Uri uri = url == null ? null : Uri.parse(url);
        return routeToUri(uri);
    }

    public static RouteBuilder build(String url) {
        return routeTo(url);
    }

    public static RouteBuilder routeToUri(Uri uri) {
        return RouteDispatcher.getInstance().createRoute(uri);
    }

    public static List getInterceptors() {
        return interceptors;
    }

    public static Class getActivityClass(String name) {
        // A name not in the table returns null.
        return RouteTable.routes.containsKey(name) ? (Class)RouteTable.routes.get(name) : null;
    }
}
