/*
 * Receives the manufacturer check result: true when a rule set in the config matched.
 */
package com.veltevio.basic_lib.support;

public interface ResultCallback {
    void onResult(boolean result);
}
