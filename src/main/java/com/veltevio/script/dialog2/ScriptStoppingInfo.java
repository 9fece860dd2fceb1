/*
 * Float-view config that carries the stopping dialog's message, which starts empty.
 */
package com.veltevio.script.dialog2;

import com.veltevio.basic_lib.floatview.FloatViewConfig;

public class ScriptStoppingInfo extends FloatViewConfig {
	public String message;

	public ScriptStoppingInfo() {
		super();
		message = "";
	}
}
