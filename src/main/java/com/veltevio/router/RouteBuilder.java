package com.veltevio.router;

import android.content.Context;

/**
 * Fluent builder: putExtra and addFlags return a builder, and navigate ends the chain. param and
 * withString are putExtra, and open, start, go and send are navigate, under the names callers use.
 */
public interface RouteBuilder {
    RouteBuilder putExtra(String key, Object value);

    RouteBuilder addFlags(int flags);

    void navigate(Context context);

    default RouteBuilder param(String key, Object value) {
        return putExtra(key, value);
    }

    default RouteBuilder withString(String key, String value) {
        return putExtra(key, value);
    }

    default void open(Context context) {
        navigate(context);
    }

    default void start(Context context) {
        navigate(context);
    }

    default void go(Context context) {
        navigate(context);
    }

    default void send(Context context) {
        navigate(context);
    }
}
