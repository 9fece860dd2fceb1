/*
 * Holds one static, ordered list of route interceptors, built once when the class loads.
 */
package com.veltevio.router;

import com.veltevio.e.router.ExactRoute;
import com.veltevio.e.router.ExternalViewRoute;
import com.veltevio.router.matcher.FallbackRoute;
import com.veltevio.e.router.PathRoute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InterceptorRegistry {
    private static final List interceptors;

    static {
        interceptors = new ArrayList();
        interceptors.add(new ExactRoute(4096));
        interceptors.add(new PathRoute(256));
        interceptors.add(new ExternalViewRoute(16));
        interceptors.add(new FallbackRoute(0));
        // Sorting requires each element to be Comparable, and the resulting order is whatever
        // their compareTo defines.
        Collections.sort(interceptors);
    }

    public static List getInterceptors() {
        // The same mutable list is returned each time, so a change made by one caller is seen by
        // all.
        return interceptors;
    }
}
