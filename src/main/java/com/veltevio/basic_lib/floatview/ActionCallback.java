package com.veltevio.basic_lib.floatview;

/**
 * DialogConfig stores an instance of this as callback; nothing shown here decides when onAction
 * runs.
 */
public abstract interface ActionCallback {
	public abstract void onAction();
}
