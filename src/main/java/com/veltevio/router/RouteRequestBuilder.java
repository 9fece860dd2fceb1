/*
 * Fluent builder over one RouteRequest: putExtra and addFlags change that request and return the
 * builder. navigate hands the request to the RouteDispatcher that created the builder and drops
 * dispatch's boolean result.
 */
package com.veltevio.router;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The builder RouteDispatcher hands out: collects extras and flags on one RouteRequest, and
 * navigate passes the request back to the dispatcher.
 */
class RouteRequestBuilder implements RouteBuilder {
    private final RouteDispatcher dispatcher;
    private final RouteRequest request;

    RouteRequestBuilder(RouteDispatcher dispatcher, RouteRequest request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    /**
     * Stores the value under its own type, so the target reads it back with the matching
     * getXxxExtra; a null value or an unsupported type is stored as its string form.
     */
    @Override
    public RouteBuilder putExtra(String key, Object value) {
        // The Bundle is created on the first putExtra and kept on the request, so later calls add
        // to the same one and a repeated key overwrites the earlier value.
        Bundle extras = request.getExtras();
        if (extras == null) {
            extras = new Bundle();
            request.setExtras(extras);
        }
        if (value instanceof String) {
            extras.putString(key, (String) value);
        } else if (value instanceof Integer) {
            extras.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            extras.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            extras.putLong(key, (Long) value);
        } else if (value instanceof Parcelable) {
            extras.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            extras.putSerializable(key, (Serializable) value);
        } else {
            extras.putString(key, value == null ? null : value.toString());
        }
        return this;
    }

    @Override
    public RouteBuilder addFlags(int flags) {
        request.addFlags(flags);
        return this;
    }

    @Override
    public void navigate(Context context) {
        dispatcher.dispatch(context, request);
    }
}
