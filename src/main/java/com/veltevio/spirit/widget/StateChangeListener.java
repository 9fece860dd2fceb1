/*
 * Callback for StateLayout changes; every state runnable shown passes STATE_CHANGE and leaves the
 * new state in mState.
 */
package com.veltevio.spirit.widget;

public interface StateChangeListener {
    void onStateChanged(LayoutState state);
}
