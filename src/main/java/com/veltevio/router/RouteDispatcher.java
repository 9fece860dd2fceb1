/*
 * Singleton that turns a Uri into a RouteRequestBuilder and later resolves that request to a
 * component start. A caller gets a builder from createRoute and adds extras and flags to it;
 * navigate then calls back into dispatch with the same RouteRequest. dispatch first lets Router's
 * interceptors veto the request, then walks the registry routes against the RouteTable entries. It
 * hands the first resolved Intent to start, which copies the request's extras and flags onto it
 * before starting.
 */
package com.veltevio.router;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.veltevio.e.router.PrioritizedRoute;
import com.garrofen.utils.log.Logger;

import java.util.Iterator;
import java.util.Map;

/**
 * Turns a route uri into a builder and, when the builder navigates, into a started component.
 * Router's own interceptors run first and may stop the request; then each InterceptorRegistry
 * route, highest priority first, is tried against every RouteTable name, and the first intent one
 * resolves is started: a Service class with startService, anything else with startActivity.
 */
public class RouteDispatcher {
    private static final String TAG = "RouteDispatcher";
    /**
     * Created lazily by getInstance; the synchronized method makes the check and the creation one
     * step, so two threads can't each build an instance.
     */
    private static RouteDispatcher instance;

    public static synchronized RouteDispatcher getInstance() {
        if (instance == null) {
            instance = new RouteDispatcher();
        }
        return instance;
    }

    /**
     * The uri is not checked here: a null uri gives a builder whose navigate fails in dispatch,
     * which returns false.
     */
    public RouteBuilder createRoute(Uri uri) {
        return new RouteRequestBuilder(this, new RouteRequest(uri));
    }

    /**
     * Returns false when nothing handled the request: a null uri, an interceptor stopped it, or no
     * route matched.
     */
    boolean dispatch(Context context, RouteRequest request) {
        Uri uri = request.getUri();
        if (uri == null) {
            Logger.error(TAG, "no uri to route");
            return false;
        }
        for (Object interceptor : Router.getInterceptors()) {
            if (((RouteInterceptor) interceptor).intercept(context, request)) {
                Logger.debug(TAG, "intercepted " + uri);
                return false;
            }
        }
        for (Object item : InterceptorRegistry.getInterceptors()) {
            PrioritizedRoute route = (PrioritizedRoute) item;
            // Each route gets a fresh iterator, so every route sees all RouteTable entries. When a
            // matching route's resolveIntent returns null or a non-Intent, the scan goes on to the
            // next entry, then to the next route.
            Iterator entries = RouteTable.routes.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                Class target = (Class) entry.getValue();
                if (route.matches(context, uri, (String) entry.getKey(), request)) {
                    Object intent = route.resolveIntent(context, uri, target);
                    if (intent instanceof Intent) {
                        start(context, (Intent) intent, target, request);
                        return true;
                    }
                }
            }
        }
        Logger.error(TAG, "no route for " + uri);
        return false;
    }

    private void start(Context context, Intent intent, Class target, RouteRequest request) {
        if (request.getExtras() != null) {
            intent.putExtras(request.getExtras());
        }
        // The request's flags are OR'd onto whatever flags the resolved intent already carries.
        intent.addFlags(request.getFlags());
        // A Service start needs both an explicit component and a target that subclasses Service;
        // otherwise, even for a Service class, the intent goes to startActivity.
        if (intent.getComponent() != null && Service.class.isAssignableFrom(target)) {
            context.startService(intent);
        } else {
            // Outside an activity there is no task to start into.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
