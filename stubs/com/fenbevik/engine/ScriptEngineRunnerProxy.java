/*
 * Stand-in for the script engine's runner (the host engine that loads and runs .xsp scripts and
 * has each run's licence checked by the licence server; not rebuilt here). It runs no script.
 * A run goes as far as the engine's would before the script starts: event 1 (check the script for
 * update), then, once the app has finished that step, the licence check, which takes the licence
 * server a moment to answer; the run goes on (isRunning) until the answer is in. The licence server
 * answers that nothing is bought, so the run is refused with event 206 ("needs payment"), the code
 * the app's listener handles for it. Stopping a running engine reports event 308.
 */
package com.fenbevik.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class ScriptEngineRunnerProxy {

    static final int EVENT_CHECK_UPDATE = 1;
    static final int EVENT_NEEDS_PAYMENT = 206;
    static final int EVENT_STOPPED = 308;
    /** How long the licence server takes to answer the engine's check. */
    static final long LICENCE_ANSWER_MILLIS = 1500;

    private static ScriptEngineRunnerProxy instance;

    private ScriptEngineRunnerListener listener;
    private ScriptEngineRunnerParam param;
    private boolean running;

    /**
     * The context is ignored and the one instance is reused, so newInstance never gives a fresh
     * object.
     */
    public static synchronized ScriptEngineRunnerProxy newInstance(Context context) {
        if (instance == null) {
            instance = new ScriptEngineRunnerProxy();
        }
        return instance;
    }

    /**
     * Takes the next run's parameters and the listener the engine reports to.
     */
    public synchronized void init(ScriptEngineRunnerParam param, ScriptEngineRunnerListener listener) {
        this.param = param;
        this.listener = listener;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized void doRun() {
        if (running || listener == null) {
            return;
        }
        Log.d("ScriptEngine", "run " + param);
        running = true;
        listener.dispatch(EVENT_CHECK_UPDATE, new ScriptEngineRunnerListener.OnCallbackListener() {
            @Override
            public void onCallbackFinish(Object... results) {
                checkLicence();
            }
        });
    }

    public synchronized void doStop() {
        if (!running) {
            return;
        }
        running = false;
        listener.dispatch(EVENT_STOPPED, null);
    }

    /**
     * The script's own views: the stand-in runs no script, so there are none to hide or show.
     */
    public void hideAllView() {
        Log.d("ScriptEngine", "hide script views");
    }

    public void showAllView() {
        Log.d("ScriptEngine", "show script views");
    }

    /**
     * The script service was restarted while a script ran: the run goes on from the licence check
     * (its update check was done before). serviceClass and intervalSeconds tell the host engine
     * which service to keep up and how often to look; the stand-in keeps nothing up.
     */
    public synchronized void restartServiceContinueRunScript(ScriptEngineRunnerListener listener,
                                                             Class<?> serviceClass, int intervalSeconds) {
        this.listener = listener;
        running = true;
        checkLicence();
    }

    private synchronized void checkLicence() {
        if (!running) {
            // stopped while the app was busy with the update check
            return;
        }
        final ScriptEngineRunnerListener asked = listener;
        // The answer is a fixed delay on the main looper, not a network call, and it is always a
        // refusal.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                refuse(asked);
            }
        }, LICENCE_ANSWER_MILLIS);
    }

    /**
     * The licence server answers that nothing is bought: the engine refuses the run, unless it was
     * stopped (or run anew) while it waited.
     */
    private synchronized void refuse(ScriptEngineRunnerListener asked) {
        if (!running || listener != asked) {
            return;
        }
        running = false;
        listener.dispatch(EVENT_NEEDS_PAYMENT, null);
    }
}
