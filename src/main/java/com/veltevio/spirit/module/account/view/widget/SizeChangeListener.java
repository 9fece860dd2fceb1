package com.veltevio.spirit.module.account.view.widget;

/**
 * Callbacks that ResizeLayout makes from onSizeChanged: shown when the height drops, hidden
 * otherwise.
 */
public interface SizeChangeListener {
	public void onKeyboardShown();
	public void onKeyboardHidden();
}
