/*
 * An empty interface: implementing it adds no methods or behaviour.
 */
package com.veltevio.spirit.module.script;

public interface ScriptObserver {
}
