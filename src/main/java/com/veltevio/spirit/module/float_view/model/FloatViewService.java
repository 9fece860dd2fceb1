/*
 * A start-only service that drives floating views through GlobalFloatViewManager, according to
 * string commands carried in start intents, and relays script and user state onto EventBus and
 * UserManager. onCreate posts HeartBeatTask on the main looper. That task sends a status query to
 * the script service, whose reply arrives here as the heartbeat command and schedules the next
 * query 6000 ms later. The loop therefore keeps going only while replies arrive, or when a
 * show-float command restarts it. The flags scriptRunning and scriptStopped are shared across
 * branches: the status and heartbeat branches set them, and the hide, show and volume branches
 * read them.
 */
package com.veltevio.spirit.module.float_view.model;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Process;
import android.util.Log;

import com.veltevio.basic_lib.floatview.DialogConfig;
import com.veltevio.basic_lib.floatview.GlobalFloatViewManager;
import com.veltevio.config.IntentKeys;
import com.veltevio.script.ui.ScriptEvent;
import com.veltevio.script.model.ScriptEventMessage;
import com.veltevio.script.model.ScriptService;
import com.veltevio.spirit.module.script.model.ScriptConfig;
import com.veltevio.spirit.util.datareport.DataReportEngine;
import com.veltevio.user.model.UserInfoManager;
import com.veltevio.user.model.UserManager;
import com.oaennjjf.pbchhinl.R;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.ToastUtils;
import com.garrofen.utils.log.Logger;
import com.garrofen.utils.prefs.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

public class FloatViewService extends Service {

    /**
     * The handler is static, so every onCreate replaces it for all users. The stop-service branch
     * checks it for null before clearing it.
     */
    private static Handler handler;//全局跑视图的主线程
    /**
     * Each post of this one instance is preceded by removeCallbacks, so at most one heartbeat is
     * ever pending on the handler.
     */
    private Runnable heartBeatTask;//视图的心跳线程
    /**
     * This flag stays set once a service-stop command arrives, and only a SCRIPT_RUN_SUCCESS
     * status clears it. While it is set, heartbeat replies cannot mark the script as running.
     */
    boolean scriptStopped = false;//脚本是否停止过
    boolean scriptRunning;//脚本是否正常运行
    /**
     * -1 matches no Configuration orientation value, so the first configuration change always
     * counts as a rotation.
     */
    public int lastOrientation = -1;
    /**
     * The interval in milliseconds between handling a reply, or a show command, and sending the
     * next heartbeat query.
     */
    private final int heartBeatInterval = 6000;
    /**
     * Counts consecutive heartbeat replies that say the script is not running.
     */
    private int missedHeartBeats = 0;

    public FloatViewService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PrefsUtils.putBoolean("is_paying_script", false);
        handler = new Handler(this.getMainLooper());
        heartBeatTask = new HeartBeatTask(this);
        // The first heartbeat runs at once rather than after the interval.
        handler.removeCallbacks(heartBeatTask);
        handler.post(heartBeatTask);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Commands are compared case-insensitively, and a command value that matches no branch
        // does nothing. Each branch reads the extra again, so the command value must be a non-null
        // string or equalsIgnoreCase throws.
        if (intent.hasExtra("INTENT_KEY_FLOAT_COMMAND")) {
            if (intent.getStringExtra("INTENT_KEY_FLOAT_COMMAND").equalsIgnoreCase("INTENT_VALUE_START_FLOAT")) {
                GlobalFloatViewManager.getInstance().showView(1000);
            } else if (intent.getStringExtra("INTENT_KEY_FLOAT_COMMAND").equalsIgnoreCase("INTENT_VALUE_HIDE_FLOAT")) {
                // Hide and show take effect only after a status or heartbeat intent has marked the
                // script as running.
                if (scriptRunning) {
                    GlobalFloatViewManager.getInstance().hideAllViews();
                }
            } else if (intent.getStringExtra("INTENT_KEY_FLOAT_COMMAND").equalsIgnoreCase("INTENT_VALUE_SHOW_FLOAT")) {
                if (scriptRunning) {
                    GlobalFloatViewManager.getInstance().showAllViews();
                    // Showing the views also re-arms the heartbeat after a delay, which resumes
                    // the loop even if it had stopped for lack of replies.
                    handler.removeCallbacks(heartBeatTask);
                    handler.postDelayed(heartBeatTask, heartBeatInterval);
                }
            } else if (intent.getStringExtra("INTENT_KEY_FLOAT_COMMAND").equalsIgnoreCase("INTENT_VALUE_ON_SCRIPT_SERVICE_STOP")) {
                // Setting scriptStopped keeps later heartbeat replies from reporting the script as
                // running until SCRIPT_RUN_SUCCESS arrives.
                scriptStopped = true;
                scriptRunning = false;
                EventBus.getDefault().post(ScriptEvent.SCRIPT_SERVICE_STOP);
            } else if (intent.getStringExtra("INTENT_KEY_FLOAT_COMMAND").equalsIgnoreCase("INTENT_VALUE_ON_VOLUME_CHANGE")) {
                Log.i("FloatViewService", "Volume Change");
                if (scriptRunning) {
                    Log.i("FloatViewService", "script is Running");
                    // When this preference is on, which is its default when unset, any volume
                    // change stops the script whatever the key direction. Otherwise both up and
                    // down post VOLUME_CHANGE, and INTENT_KEY_VOLUME must then be non-null.
                    if (PrefsUtils.getBoolean("IS_STOP_SPIRIT_BY_VOLUME_KEY_OPEN", true)) {
                        ScriptService.requestDoStop(this);
                    } else if (intent.getStringExtra("INTENT_KEY_VOLUME").equals("INTENT_VALUE_ON_VOLUME_UP")) {
                        Log.i("FloatViewService", "volume up");
                        EventBus.getDefault().post(ScriptEvent.VOLUME_CHANGE);
                    } else if (intent.getStringExtra("INTENT_KEY_VOLUME").equals("INTENT_VALUE_ON_VOLUME_DOWN")) {
                        Log.i("FloatViewService", "volume down");
                        EventBus.getDefault().post(ScriptEvent.VOLUME_CHANGE);
                    }
                }
            } else if (intent.getStringExtra("INTENT_KEY_FLOAT_COMMAND").equalsIgnoreCase("INTENT_VALUE_SHOW_TOAST")) {
                ToastUtils.showTextAdaptive(this, intent.getStringExtra("INTENT_VALUE_TOAST_CONTENT"), true);
            } else if (intent.getStringExtra("INTENT_KEY_FLOAT_COMMAND").equalsIgnoreCase("INTENT_VALUE_SCRIPT_ENGINE_ROOT_FAIL")) {  //获取Root权限失败
                // Builds a dialog that cannot be cancelled and adds it under tag 100001. Its
                // positive button, with text from script_cancel, goes through
                // SettingsClickListener. Its negative button goes through ScriptClickListener.
                // Both buttons ask the script service to stop and exit.
                DialogConfig dialogConfig = new DialogConfig();
                dialogConfig.showTitle = true;
                dialogConfig.title = AppContext.getContext().getResources().getString(R.string.script_tips);
                dialogConfig.message = AppContext.getContext().getResources().getString(R.string.script_no_root_no_actived_run_fail);
                dialogConfig.negativeText = AppContext.getContext().getResources().getString(R.string.script_no_root_no_actived_check);
                dialogConfig.positiveText = getResources().getString(R.string.script_cancel);
                dialogConfig.positiveListener = new SettingsClickListener(this);
                dialogConfig.negativeListener = new ScriptClickListener(this);
                dialogConfig.setCancelable(false);
                DataReportEngine.getInstance().reportEvent(1807);
                GlobalFloatViewManager.getInstance().addView2(100001, dialogConfig);
            } else if (intent.getStringExtra("INTENT_KEY_FLOAT_COMMAND").equalsIgnoreCase("INTENT_VALUE_QUERY_SCRIPT_STATUS_BY_SWITCH_FLOAT_VIEW_STATUS")) {
                // The views change only when the sender reports the status as enabled. Then the
                // float-window preference, true by default, chooses between showing and hiding all
                // views. A false or missing status leaves the views as they are.
                boolean statusEnable = intent.getBooleanExtra(IntentKeys.statusEventKey, false);
                boolean floatWindowEnable = PrefsUtils.getBoolean("IS_FLOAT_WINDOW_OPEN", true);
                if (statusEnable) {
                    if (floatWindowEnable) {
                        GlobalFloatViewManager.getInstance().showAllViews();
                    } else {
                        GlobalFloatViewManager.getInstance().hideAllViews();
                    }
                }
            } else if (intent.getStringExtra("INTENT_KEY_FLOAT_COMMAND").equalsIgnoreCase("INTENT_VALUE_QUERY_SCRIPT_STATUS_BY_HEART_BEAT")) {
                // The sticky stop flag overrides the reply's value. For example, three not-running
                // replies in a row, about 6 s apart, post SCRIPT_SERVICE_STOP once and reset the
                // counter, so three more are needed to post it again.
                scriptRunning = intent.getBooleanExtra(IntentKeys.statusEventKey, false);
                if (scriptStopped) {
                    scriptRunning = false;
                }
                Logger.debug("FloatViewService", "heart beat to script service response, is service running = " + scriptRunning);
                if (scriptRunning) {
                    missedHeartBeats = 0;//回包就重置，避免连续缺失三次误判为脚本服务已关闭
                    EventBus.getDefault().post(ScriptEvent.SCRIPT_STATUS_QUERY_RESULT_RUNNING);
                } else {
                    missedHeartBeats++;
                    if (missedHeartBeats >= 3) {
                        missedHeartBeats = 0;
                        EventBus.getDefault().post(ScriptEvent.SCRIPT_SERVICE_STOP);
                    }
                }
                // Every reply, whether running or not, schedules the next query.
                handler.removeCallbacks(heartBeatTask);
                handler.postDelayed(heartBeatTask, heartBeatInterval);
            } else if (intent.getStringExtra("INTENT_KEY_FLOAT_COMMAND").equalsIgnoreCase("INTENT_VALUE_STOP_FLOAT_SERVICE")) {
                // Clears every pending heartbeat and message, then kills this whole process
                // instead of waiting for the service to wind down.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                stopSelf();
                Process.killProcess(Process.myPid());
            }
        } else if (intent.hasExtra(IntentKeys.statusEventKey)) {
            // The status is compared as a script.model.ScriptEvent ordinal, so the sender must
            // use the same enum, as ScriptEngineCallbackListener does. A missing value reads as 0.
            if (intent.getIntExtra(IntentKeys.statusEventKey, 0) == com.veltevio.script.model.ScriptEvent.SCRIPT_RUN_SUCCESS.ordinal()) {
                // Clears the sticky stop flag so heartbeat replies can report the script as
                // running again.
                scriptStopped = false;
                scriptRunning = true;
                EventBus.getDefault().post(new ScriptEventMessage().setEvent(com.veltevio.script.model.ScriptEvent.SCRIPT_RUN_SUCCESS));
            } else if (intent.getIntExtra(IntentKeys.statusEventKey, 0) == com.veltevio.script.model.ScriptEvent.SCRIPT_FORBIDDEN.ordinal()) {
                // Forbidden and undercarriage statuses both open the same forbidden dialog, and
                // other ordinals are ignored.
                ScriptConfig.getInstance().showForbiddenDialog(this);
            } else if (intent.getIntExtra(IntentKeys.statusEventKey, 0) == com.veltevio.script.model.ScriptEvent.SCRIPT_UNDERCARRIAGE.ordinal()) {
                ScriptConfig.getInstance().showForbiddenDialog(this);
            }
        } else if (intent.hasExtra("INTENT_KEY_USER_EVENT")) {
            // User events are compared case-sensitively. Each one reloads user info before
            // notifying listeners, with code 2 for logout, 1 for login and 3 for an info change.
            if (intent.getStringExtra("INTENT_KEY_USER_EVENT").equals("INTENT_VALUE_LOGIN_OUT")) {
                UserInfoManager.init(this);
                UserManager.getInstance().notifyListeners(2);
            } else if (intent.getStringExtra("INTENT_KEY_USER_EVENT").equals("INTENT_VALUE_LOGIN_IN")) {
                UserInfoManager.init(this);
                UserManager.getInstance().notifyListeners(1);
            } else if (intent.getStringExtra("INTENT_KEY_USER_EVENT").equals("INTENT_VALUE_USER_INFO_CHANGE")) {
                UserInfoManager.init(this);
                UserManager.getInstance().notifyListeners(3);
            }
        }
        //系统内存不足，service被杀后不会自动重新启动
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reinitialises the manager on every configuration change, but signals a rotation only
        // when the orientation differs from the last one seen.
        GlobalFloatViewManager.getInstance().init();
        if (newConfig.orientation != lastOrientation) {
            lastOrientation = newConfig.orientation;
            GlobalFloatViewManager.getInstance().onScreenRotated();
        }
    }
}
