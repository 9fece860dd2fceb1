/*
 * Hook that inspects a RouteRequest with a Context and returns a boolean decision.
 */
package com.veltevio.router;

import android.content.Context;

public interface RouteInterceptor {
    boolean intercept(Context context, RouteRequest request);
}
