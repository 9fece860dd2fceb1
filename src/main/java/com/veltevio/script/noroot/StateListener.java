/*
 * Callback for shell activation results: whether activation succeeded and whether it ran as root.
 */
package com.veltevio.script.noroot;

public interface StateListener {
    void onStateChanged(boolean isConnected, boolean isRoot);
}
