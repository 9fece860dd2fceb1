package com.veltevio.router;

import android.content.Context;

/**
 * Fluent builder: putExtra and addFlags return a builder, and navigate ends the chain.
 */
public interface RouteBuilder {
    RouteBuilder putExtra(String key, Object value);

    RouteBuilder addFlags(int flags);

    void navigate(Context context);
}
