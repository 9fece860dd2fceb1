/*
 * A callback whose only method, execute, takes no arguments and returns nothing.
 */
package com.veltevio.spirit.module.script;

public interface ScriptCallback {
	void execute();
}
