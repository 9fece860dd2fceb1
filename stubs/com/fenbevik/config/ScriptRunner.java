/*
 * Stand-in for the script engine's script runner (the host engine's part that keeps the script
 * files, checks them for update and shows the script's own page before a run; not rebuilt here).
 * It keeps no script store and shows no page: a start hands the script straight to the engine,
 * and an update check finds nothing newer. It talks to the script service only by intents sent
 * through the ScriptRunnerListener given to startScript.
 */
package com.fenbevik.config;

import android.content.Context;
import android.content.Intent;

import com.garrofen.utils.AppContext;
import com.veltevio.script.model.ScriptInfoHolder;

import java.io.File;
import java.util.ArrayList;

public class ScriptRunner {

    public static final String ACTION_SCRIPT_UI_FILTER = "com.fenbevik.action.SCRIPT_UI";
    public static final String EXTRA_SCRIPT_ID = "EXTRA_SCRIPT_ID";
    public static final String EXTRA_SCRIPT_CALLBACK_CMD = "EXTRA_SCRIPT_CALLBACK_CMD";
    public static final String EXTRA_SCRIPT_CALLBACK_PARAM_LIST = "EXTRA_SCRIPT_CALLBACK_PARAM_LIST";
    public static final String EXTRA_IS_SCRIPT_CALLBACK_LISTENER_INVOKE = "EXTRA_IS_SCRIPT_CALLBACK_LISTENER_INVOKE";
    public static final String EXTRA_IS_INIT_SCRIPT_ENGINE = "EXTRA_IS_INIT_SCRIPT_ENGINE";
    public static final String EXTRA_IS_HIDE_SCRIPT_WEBVIEW = "EXTRA_IS_HIDE_SCRIPT_WEBVIEW";
    public static final String EXTRA_SCRIPT_BIG_FILE_PATH = "EXTRA_SCRIPT_BIG_FILE_PATH";
    public static final String EXTRA_SCRIPT_SMALL_FILE_PATH = "EXTRA_SCRIPT_SMALL_FILE_PATH";

    private static ScriptRunner instance;

    private ScriptRunnerListener listener;

    /**
     * The context is not used; one instance is kept for the whole process.
     */
    public static synchronized ScriptRunner getInstance(Context context) {
        if (instance == null) {
            instance = new ScriptRunner();
        }
        return instance;
    }

    public static String getScriptPath(int scriptId) {
        return new File(scriptDir(), scriptId + ".xsp").getPath();
    }

    private static File scriptDir() {
        return new File(AppContext.getContext().getFilesDir(), "tengine/script");
    }

    /**
     * Runs startTask (the service gets ready for the engine), then tells the service to start the
     * engine on the script's file.
     */
    public synchronized void startScript(ScriptInfoHolder holder, ScriptRunnerListener listener, Runnable startTask) {
        this.listener = listener;
        startTask.run();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IS_INIT_SCRIPT_ENGINE, true);
        if (holder != null && holder.getPath() != null) {
            // The big and the small file both get the holder's single path. Without a path, the
            // engine is started with neither.
            intent.putExtra(EXTRA_SCRIPT_BIG_FILE_PATH, holder.getPath());
            intent.putExtra(EXTRA_SCRIPT_SMALL_FILE_PATH, holder.getPath());
        }
        listener.onCallback(intent);
    }

    /**
     * The engine's update check (its event 1): nothing newer, so the step is finished at once.
     */
    public synchronized void start() {
        if (listener == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IS_SCRIPT_CALLBACK_LISTENER_INVOKE, true);
        intent.putExtra(EXTRA_SCRIPT_CALLBACK_PARAM_LIST, new ArrayList<Object>());
        listener.onCallback(intent);
    }

    public synchronized boolean isInitialized() {
        return listener != null;
    }

    public synchronized void release() {
        listener = null;
    }

    /**
     * The script's page follows the screen; the stand-in shows none.
     */
    public void rotateScriptView() {
    }

    /**
     * Deletes the kept script files (another user logged in).
     */
    public void clearScriptCache() {
        File[] files = scriptDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
