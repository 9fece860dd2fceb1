/*
 * Receives whether a request succeeded, together with its raw RequestResult.
 */
package com.veltevio.spirit.module.common;

import com.veltevio.net.dispatch.RequestResult;

public interface ResultCallback {
    void onResult(boolean success, RequestResult result);
}
