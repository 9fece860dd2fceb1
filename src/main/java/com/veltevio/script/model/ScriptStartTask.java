/*
 * Prepares the service's shared engine state in a fixed order: the path and parameters first, then
 * the listener, then the engine init that receives both.
 */
package com.veltevio.script.model;

import android.content.Intent;

import com.fenbevik.config.ScriptRunner;
import com.fenbevik.engine.ScriptEngineRunnerParam;
import com.fenbevik.engine.ScriptEngineRunnerProxy;
import com.garrofen.utils.prefs.PrefsUtils;

/**
 * Run by ScriptRunner when the script is ready to start: the service gets its engine listener and
 * the run's parameters, both go to the engine, and the script id is kept for startCachedScript.
 */
class ScriptStartTask implements Runnable {

    final ScriptService service;
    final Intent intent;
    final String scriptPath;

    ScriptStartTask(ScriptService service, Intent intent, String scriptPath) {
        this.service = service;
        this.intent = intent;
        this.scriptPath = scriptPath;
    }

    @Override
    public void run() {
        service.scriptPath = scriptPath;
        service.engineParam = new ScriptEngineRunnerParam();
        service.engineParam.setFilePath(scriptPath);
        // The full and small file paths are the same script file.
        service.engineParam.setSmallFilePath(scriptPath);
        // The listener is stored on the service before init, so intents the runner sends while the
        // engine starts already find service.shellRunner.
        service.shellRunner = new ScriptEngineCallbackListener(service, service);
        ScriptEngineRunnerProxy.newInstance(service).init(service.engineParam, service.shellRunner);
        // A missing extra stores 0. This is the same key ScriptConfig.getScriptId reads, so it
        // also replaces the id saved from the server's config.
        PrefsUtils.putInt("CACHE_SCRIPT_ID", intent.getIntExtra(ScriptRunner.EXTRA_SCRIPT_ID, 0));
    }
}
