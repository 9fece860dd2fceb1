package com.veltevio.script.model;

/**
 * The thread type of ScriptService.statusHelper. The service declares the field but never starts
 * or reads one, so the class adds nothing to Thread.
 */
class ScriptStatusThread extends Thread {
}
