/*
 * Stand-in for the script runner's listener type (part of the host script engine, not rebuilt
 * here): the script runner sends the script service its intents through it.
 */
package com.fenbevik.config;

import android.content.Intent;

public interface ScriptRunnerListener {
    void onCallback(Intent intent);
}
