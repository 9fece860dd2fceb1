/*
 * Config for the toast view with its text and a dismissOnTap flag; hidePrevious is false, so
 * AddViewTask leaves the view below a toast visible.
 */
package com.veltevio.basic_lib.floatview;

public class ToastConfig extends FloatViewConfig {
	public String text = "";
	public boolean dismissOnTap = false;

	public ToastConfig() {
		hidePrevious = false;
	}
}
