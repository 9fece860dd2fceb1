package com.veltevio.basic_lib.floatview;

/**
 * DialogConfig stores an instance of this as callback; FloatDialogView calls onAction when the
 * dialog leaves its manager's stack, but not when a rotation remakes it.
 */
public abstract interface ActionCallback {
	public abstract void onAction();
}
