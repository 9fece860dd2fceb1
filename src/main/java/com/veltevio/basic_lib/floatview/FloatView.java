/*
 * Declares what a FloatViewManager needs from a floating view: its root, tag, window layout
 * parameters, focus and visibility flags, and lifecycle hooks. Only the window-related members
 * must be implemented. The lifecycle hooks and the three behaviour flags default to doing nothing
 * or false, so a view overrides only what it uses. The default onDestroy ties the teardown hooks
 * together in a fixed order.
 */
package com.veltevio.basic_lib.floatview;

import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * A view that a FloatViewManager shows in its own window. BaseFloatView implements the window
 * part; the lifecycle hooks below default to doing nothing, for views that have no use for them.
 * The manager calls register, onViewCreated and onAdded when the view joins its stack
 * (FloatViewManager.onViewAdded) and onDestroy when it leaves; onHide when it hides every view.
 */
public interface FloatView {

    ViewGroup getFloatViewBase();

    int getFloatViewTag();

    void setFloatViewTag(int tag);

    WindowManager.LayoutParams getWinLayoutParams();

    void initLayoutParams();

    boolean isBlocking();

    boolean isDismissable();

    boolean isImmersive();

    void onShow();

    void onDetached();

    void onFocusChange(boolean hasFocus);

    void setOwnedFloatViewManager(FloatViewManager manager);

    /** Whether several views of this tag may stand on the stack at once. */
    default boolean allowMultiple() {
        return false;
    }

    /** Whether the view stays as it is when the screen turns, instead of being made anew. */
    default boolean keepOnScreenRotated() {
        return false;
    }

    /** Whether the view stays visible when another view is pushed over it. */
    default boolean keepVisibleWhenCovered() {
        return false;
    }

    default void beforeAddToWindow() {
    }

    default void onAdded() {
    }

    default void onRemoved() {
    }

    default void onViewCreated() {
    }

    default void onViewDestroyed() {
    }

    /**
     * Pairs with unregister, which the default onDestroy calls when the view leaves the stack.
     */
    default void register() {
    }

    default void unregister() {
    }

    default void onHide() {
    }

    default void onCovered() {
    }

    default void onBackToTop(boolean immediate) {
    }

    default void onScreenRotated() {
    }

    /**
     * The manager drops the view from its stack (removed, cleared, or remade after a rotation).
     * By default the view hears that it was removed, leaves the events it subscribed to in
     * register and cleans up in onViewDestroyed.
     */
    default void onDestroy() {
        // The order is removal first, then unregistering events, then view cleanup. An override of
        // onDestroy that does not call FloatView.super.onDestroy() skips all three.
        onRemoved();
        unregister();
        onViewDestroyed();
    }
}
