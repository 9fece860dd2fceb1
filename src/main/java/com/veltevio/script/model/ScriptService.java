/*
 * Android service that runs one script in its own process and acts on command intents. Static
 * helpers build intents whose IntentKeys.commandKey value onStartCommand dispatches on. Those
 * commands start a script via ScriptRunner, answer running-state queries through Router, stop the
 * engine, or tear the process down. Most stop commands call doStop on the engine proxy and post a
 * delay task to mainHandler, which calls safeDestroy ten seconds later to notify other services
 * and kill the process. logScript writes to both Logger and a per-script log file.
 */
package com.veltevio.script.model;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.data.script.ScriptConfig;
import com.veltevio.basic_lib.floatview.FloatViewController;
import com.veltevio.basic_lib.support.AppUtils;
import com.veltevio.config.AppInit;
import com.veltevio.config.FilePaths;
import com.veltevio.config.IntentKeys;
import com.veltevio.router.Router;
import com.veltevio.script.dialog2.ScriptStoppingInfo;
import com.veltevio.user.model.UserInfoManager;
import com.veltevio.user.model.UserManager;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.log.Logger;
import com.garrofen.utils.prefs.PrefsUtils;
import com.fenbevik.config.ScriptRunner;
import com.fenbevik.engine.ScriptEngineRunnerListener;
import com.fenbevik.engine.ScriptEngineRunnerParam;
import com.fenbevik.engine.ScriptEngineRunnerProxy;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimerTask;

public class ScriptService extends Service {

    /**
     * A null ComponentName means the service could not be started. In that case this kills any
     * existing ScriptService through AppUtils and retries once with the application context; a
     * second failure is only logged.
     */
    public static void startScriptService2(Context context, int scriptId) {
        logScript("ScriptService", "startScriptService(Context context, int scriptId) scriptId = " + scriptId);
        Logger.log("ScriptService", "current script service pid = " + AppUtils.getServicePid(context, ScriptService.class));
        Intent intent = new Intent(context, ScriptService.class);
        intent.putExtra(IntentKeys.commandKey, IntentKeys.commandStartProcess);
        intent.putExtra(ScriptRunner.EXTRA_SCRIPT_ID, scriptId);
        ComponentName componentName = context.startService(intent);
        logScript("ScriptService", "startService " + (componentName != null ? " success " + componentName.getClassName() : " fail"));
        //fail重试
        if (componentName == null) {
            try {
                AppUtils.killService(context, ScriptService.class);
                componentName = context.getApplicationContext().startService(intent);
                logScript("ScriptService", "startService again " + (componentName != null ? " success " + componentName.getClassName() : " fail"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Starts the script id cached in preferences under CACHE_SCRIPT_ID; unlike startScriptService2
     * there is no retry on failure.
     */
    public static void startCachedScript(Context context) {
        Intent intent = new Intent(context, ScriptService.class);
        intent.putExtra(IntentKeys.commandKey, IntentKeys.commandStartProcess);
        intent.putExtra(ScriptRunner.EXTRA_SCRIPT_ID, PrefsUtils.getInt("CACHE_SCRIPT_ID"));
        context.startService(intent);
    }

    /**
     * Makes the service call safeDestroy at once, without a prior doStop delay.
     */
    public static void requestStopProcess(Context context) {
        Intent intent = new Intent(context, ScriptService.class);
        intent.putExtra(IntentKeys.commandKey, IntentKeys.commandStopProcess);
        context.startService(intent);
    }

    /**
     * Acts only if a script is running: it stops it and kills the process ten seconds later.
     */
    public static void requestDoStop(Context context) {
        Intent intent = new Intent(context, ScriptService.class);
        intent.putExtra(IntentKeys.commandKey, IntentKeys.commandStopScript);
        context.startService(intent);
    }

    /**
     * fromNotification becomes silentStop, which makes safeDestroy skip the stop notices to the
     * float view and main services. With no script running, the service is destroyed at once.
     */
    public static void requestSilentStop(Context context, boolean fromNotification) {
        Intent intent = new Intent(context, ScriptService.class);
        intent.putExtra(IntentKeys.commandKey, IntentKeys.commandStopScriptOrProcess);
        intent.putExtra(IntentKeys.fromNotificationKey, fromNotification);
        context.startService(intent);
    }

    /**
     * Calls doStop whatever the running state and exits ten seconds later, without the stopping
     * info event.
     */
    public static void requestStopAndExit(Context context) {
        Intent intent = new Intent(context, ScriptService.class);
        intent.putExtra(IntentKeys.commandKey, IntentKeys.commandForceStopScript);
        context.startService(intent);
    }

    ScriptConfig scriptConfig;
    /**
     * Counted down by TrialTimerTask in steps of 10 * 1000 per run.
     */
    long trialTimeLeft;
    boolean unusedFlag = false;
    boolean trialExpired = false;
    boolean silentStop = false;
    ScriptStatusThread statusHelper;
    ScriptEngineRunnerParam engineParam;
    String scriptPath;
    private int lastOrientation = -1;
    /**
     * Bound to the main looper in onCreate; every delayed stop task runs on it.
     */
    private Handler mainHandler;
    ScriptEngineCallbackListener shellRunner;
    private ScriptRunnerListenerImp uiCallback;
    /**
     * Set just before each script start; being static, other code in the process can read the id
     * of the running script.
     */
    public static int currentScriptId;

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding returns no interface.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        logScript("ScriptService", "ScriptService onCreate");
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        logScript("ScriptService", "ScriptService onStartCommand");
        // A null intent gives nothing to act on, so the service stops itself.
        if (intent == null) {
            logScript("ScriptService", "intent == null");
            stopSelf();
        } else {
            // 由ShellServer重启服务时继续运行脚本
            if (intent.hasExtra("Key_Service_Start_From") &&
                    intent.getStringExtra("Key_Service_Start_From").equals("RunInShell")) {
                // shellRunner is kept so safeDestroy can release it later.
                shellRunner = new ScriptEngineCallbackListener(this, AppContext.getContext());
                ScriptEngineRunnerProxy.newInstance(this).restartServiceContinueRunScript(shellRunner, ScriptService.class, 5);
            }
            else if (intent.hasExtra(IntentKeys.commandKey)) {
                logScript("ScriptService", "ScriptService INTENT_KEY_SCRIPT_SERVICE_COMMAND");
                if (intent.getStringExtra(IntentKeys.commandKey).equals(IntentKeys.commandStartProcess)) {
                    logScript("ScriptService", "ScriptService INTENT_VALUE_SCRIPT_SERVICE_COMMAND_START_PROCESS");
                    // A start command arriving while the engine runs is only logged, so no second
                    // script is launched.
                    if (!ScriptEngineRunnerProxy.newInstance(this).isRunning()) {
                        logScript("ScriptService", "ScriptService not running");
                        uiCallback = new ScriptRunnerListenerImp(this);
                        int scriptId = 0;
                        String scriptPath = "";
                        // If reading the id or resolving its path throws, scriptId stays 0 and the
                        // path stays empty, and the lookup below proceeds with those.
                        try {
                            scriptId = intent.getIntExtra(ScriptRunner.EXTRA_SCRIPT_ID, 0);
                            scriptPath = ScriptRunner.getScriptPath(scriptId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // holder is null when the DAO has no row for the id; scriptConfig then
                        // keeps its previous value.
                        ScriptInfoHolder holder = ScriptDao.getInstance().queryScript(scriptId);
                        if (holder != null) {
                            holder.setPath(scriptPath);
                            scriptConfig = holder.getLocalInfo();
                        }
                        // In debug builds the stored info is cleared, the id becomes 0 and a fixed
                        // test path replaces the resolved one.
                        if (AppInit.debugFlag) {
                            holder.setLocalInfo(null);
                            scriptId = 0;
                            scriptPath = "/sdcard/test.xsp";
                        }
                        currentScriptId = scriptId;
                        // uiCallback is set just above, and notifyUiProcess depends on it being
                        // set before any engine callback arrives.
                        ScriptRunner.getInstance(this).startScript(holder, uiCallback, new ScriptStartTask(this, intent, scriptPath));
                    } else {
                        logScript("ScriptService", "ScriptEngineRunnerProxy.newInstance(this).isRunning() true");
                    }


                } else if (intent.getStringExtra(IntentKeys.commandKey).equals(IntentKeys.commandQueryRunningState)) {
                    // The reply route, the reply key and value, and the key for the running flag
                    // all come from the request intent, so the caller decides how the answer is
                    // addressed.
                    Router.routeTo(intent.getStringExtra(IntentKeys.responseRouterKey))
                            .param(intent.getStringExtra(IntentKeys.responseCommandKey), intent.getStringExtra(IntentKeys.responseCommandValueKey))
                            .param(intent.getStringExtra(IntentKeys.responseValueKey), ScriptEngineRunnerProxy.newInstance(this).isRunning())
                            .go(this);

                } else if (intent.getStringExtra(IntentKeys.commandKey).equals(IntentKeys.commandStopProcess)) {
                    logScript("ScriptService", "INTENT_VALUE_SCRIPT_SERVICE_COMMAND_STOP_PROCESS");
                    safeDestroy();
                }
                else if (intent.getStringExtra(IntentKeys.commandKey).equals(IntentKeys.commandStopScript)) {
                    // With no script running nothing happens and the service stays alive.
                    if (ScriptEngineRunnerProxy.newInstance(this).isRunning()) {
                        FloatViewController.getInstance().getCurrentManager().sendEvent(110002, new ScriptStoppingInfo());
                        ScriptEngineRunnerProxy.newInstance(this).doStop();
                        // safeDestroy runs ten seconds after doStop, on the main thread.
                        mainHandler.postDelayed(new StopProcessDelayTask(this), 10000L);
                    }
                } else if (intent.getStringExtra(IntentKeys.commandKey).equals(IntentKeys.commandStopScriptOrProcess)) {
                    // Read before the running check so it also governs the immediate safeDestroy
                    // in the else branch.
                    silentStop = intent.getBooleanExtra(IntentKeys.fromNotificationKey, false);
                    if (ScriptEngineRunnerProxy.newInstance(this).isRunning()) {
                        FloatViewController.getInstance().getCurrentManager().sendEvent(110002, new ScriptStoppingInfo());
                        ScriptEngineRunnerProxy.newInstance(this).doStop();
                        mainHandler.postDelayed(new RestartProcessDelayTask(this), 10000L);
                    } else {
                        safeDestroy();
                    }
                } else if (intent.getStringExtra(IntentKeys.commandKey).equals("INTENT_VALUE_QUERY_SCRIPT_STATUS_BY_HEART_BEAT")) {
                    Router.routeTo(intent.getStringExtra(IntentKeys.responseRouterKey))
                            .param(intent.getStringExtra(IntentKeys.responseCommandKey), intent.getStringExtra(IntentKeys.responseCommandValueKey))
                            .param(intent.getStringExtra(IntentKeys.responseValueKey), ScriptEngineRunnerProxy.newInstance(this).isRunning())
                            .go(this);
                } else if (intent.getStringExtra(IntentKeys.commandKey).equals(IntentKeys.commandForceStopScript)) {
                    // Neither checks isRunning nor sends the stopping info event, unlike
                    // commandStopScript.
                    ScriptEngineRunnerProxy.newInstance(this).doStop();
                    mainHandler.postDelayed(new ExitProcessDelayTask(this), 10000L);
                }
            }
            // 处理登录，注销，个人信息变化广播事件
            else if (intent.hasExtra("INTENT_KEY_USER_EVENT")) {
                // Each user event reinitialises UserInfoManager, then dispatches login state 2 for
                // logout, 1 for login or 3 for an info change.
                if (intent.getStringExtra("INTENT_KEY_USER_EVENT").equals("INTENT_VALUE_LOGIN_OUT")) {
                    UserInfoManager.init(this);
                    UserManager.getInstance().dispatchLoginState(2);
                } else if (intent.getStringExtra("INTENT_KEY_USER_EVENT").equals("INTENT_VALUE_LOGIN_IN")) {
                    UserInfoManager.init(this);
                    UserManager.getInstance().dispatchLoginState(1);
                } else if (intent.getStringExtra("INTENT_KEY_USER_EVENT").equals("INTENT_VALUE_USER_INFO_CHANGE")) {
                    UserInfoManager.init(this);
                    UserManager.getInstance().dispatchLoginState(3);
                }
            }
        }
        // START_NOT_STICKY keeps the system from recreating the service after it is killed; it
        // comes back only through a new intent.
        return START_NOT_STICKY;
    }

    final void dismissShellNotice() {
        NotificationReceiver.collapseStatusBar(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        logScript("ScriptService", "ScriptService onDestroy");
    }

    /**
     * Order matters here. The engine is stopped and shellRunner released first. Then, unless
     * silentStop is set, the float view and main services are told the script service stopped.
     * killProcess comes last, since nothing after it runs. It is reached directly or from the
     * delay tasks.
     */
    final void safeDestroy() {
        logScript("ScriptService", "do safeDestroyScriptService");
        ScriptEngineRunnerProxy.newInstance(AppContext.getContext()).doStop();
        if (shellRunner != null) shellRunner.release();
        if (!silentStop) {
            Router.routeTo("float_view_service")
                    .param("INTENT_KEY_FLOAT_COMMAND", "INTENT_VALUE_ON_SCRIPT_SERVICE_STOP")
                    .go(this);
            Router.routeTo("main_service")
                    .param("INTENT_KEY_FLOAT_COMMAND", "INTENT_VALUE_ON_SCRIPT_SERVICE_STOP")
                    .go(this);
        }
        stopSelf();
        shellRunner = null;
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // lastOrientation starts at -1, so the first configuration change always rotates the
        // script view; later changes rotate it only when the orientation differs.
        if (newConfig.orientation != lastOrientation) {
            lastOrientation = newConfig.orientation;
            ScriptRunner runner = ScriptRunner.getInstance(this);
            runner.rotateScriptView();
            if (runner.isInitialized()) {
            }
        }
        // The float view controller sees every configuration change, whether or not the
        // orientation changed.
        FloatViewController.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * Each call starts another endless OomAdjRunnable thread with no handle to stop it, so two
     * calls run two loops.
     */
    public static void startOomAdjLoop(Context context, int pid, int intervalSeconds) {
        (new Thread(new OomAdjRunnable(intervalSeconds, pid, context))).start();
    }

    /**
     * Copies cmd and the varargs into an intent with the script UI action and hands it straight to
     * uiCallback. A null args array adds no list, while an empty one adds an empty list. A start
     * command must have set uiCallback first.
     */
    void notifyUiProcess(int cmd, ScriptEngineRunnerListener.OnCallbackListener listener, Object... args) {
        logScript("ScriptService", "notifyToUiProcess, cmd = " + cmd);
        Intent intent = new Intent(ScriptRunner.ACTION_SCRIPT_UI_FILTER);
        intent.putExtra(ScriptRunner.EXTRA_SCRIPT_CALLBACK_CMD, cmd);
        if (args != null) {
            ArrayList<Object> list = new ArrayList<Object>();
            for (Object o : args) {
                list.add(o);
            }
            intent.putExtra(ScriptRunner.EXTRA_SCRIPT_CALLBACK_PARAM_LIST, list);
        }
        uiCallback.onCallback(intent);
    }

    /**
     * Sends event 110001 with true to the float view manager, then releases the ScriptRunner
     * singleton.
     */
    public void resetAll() {
        logScript("ScriptService", "resetAll");
        FloatViewController.getInstance().getCurrentManager().sendEvent(110001, true);
        ScriptRunner.getInstance(this).release();
    }

    /**
     * Every service log line goes to Logger and is also appended to the log file, which is opened
     * and closed on each call.
     */
    static void logScript(String tag, String info) {
        Logger.log(tag, info);
        appendLogFile(Logger.format(tag, info));
    }

    /**
     * The path is FilePaths.userLogFile formatted with the current script id, so each script gets
     * its own file. A file over 5 * 1024 * 1024 = 5242880 bytes is deleted and recreated empty
     * before the append. Text is written in the default charset with no newline added, and any
     * failure is printed and dropped.
     */
    @SuppressLint("SimpleDateFormat")
    public static void appendLogFile(String text) {
        PrintStream printStream = null;
        try {
            File file = new File(String.format(Locale.ENGLISH, FilePaths.userLogFile,
                    com.veltevio.spirit.module.script.model.ScriptConfig.getInstance().getScriptId()));
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } else {
                if (file.length() > 1024 * 1024 * 5) {
                    file.delete();
                }
                file.createNewFile();
            }
            printStream = new PrintStream(new BufferedOutputStream(new FileOutputStream(file, true)));
            printStream.write(text.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (printStream != null) {
                try {
                    printStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Built with the service instance; it counts down only once scheduled on a Timer.
     */
    TimerTask trialTimerTask = new TrialTimerTask(this);

}
