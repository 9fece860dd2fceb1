/*
 * Base for routes ordered by an integer priority, defaulting to 10 until the constructor sets it.
 * It also holds shared helpers for query parsing and blank checks that the matching subclasses
 * use.
 */
package com.veltevio.e.router;

import java.util.Map;

public abstract class PrioritizedRoute implements Route {
    private int priority = 10;

    @Override
    public int compareTo(Object p) {
        return comparePriority( (Route)p );
    }

    public PrioritizedRoute(int priority) {
        this.priority = priority;
    }

    /**
     * Splits on '&' and then on '='. A pair with no '=' or with an empty value such as "a=" is
     * skipped, and a repeated key keeps its last value, so "a=1&b&a=2" yields {a=2}.
     */
    protected void parseQuery(Map<String, String> query, String queryString) {
        if (queryString != null && !queryString.isEmpty()) {
            String[] pairs = queryString.split("&");
            for (String pair : pairs) {
                if (pair.contains("=")) {
                    String[] kv = pair.split("=");
                    if (kv.length > 1) {
                        query.put(kv[0], kv[1]);
                    }
                }
            }
        }
    }

    protected boolean isBlank(CharSequence string) {
        return string == null || string.length() == 0;
    }

    public int comparePriority(Route otherRoute) {
        if (this == otherRoute) {
            return 0;
        }

        if (otherRoute instanceof PrioritizedRoute) {
            // Higher priority sorts first: 20 against 10 gives -1, and equal priorities give 1.
            return priority > ((PrioritizedRoute)otherRoute).priority ? -1 : 1;
        } else {
            // For other Route types, this defers to the other route's compareTo, with this route
            // as the argument.
            return otherRoute.compareTo(this);
        }
    }
}
