/*
 * Presenter for the floating small point. It turns taps into script start or stop requests, and it
 * turns script status events from EventBus into view changes. It registers on EventBus in its
 * constructor. scriptRunning is changed only by those events, never by toggleScript.
 * volumeAdjusted is set on volume changes and cleared by each toggle, and it keeps a
 * running-status result from hiding the float after the user changed the volume.
 */
package com.veltevio.spirit.module.float_view.presenter;

import android.util.Log;

import com.veltevio.basic_lib.floatview.DialogConfig;
import com.veltevio.basic_lib.floatview.GlobalFloatViewManager;
import com.veltevio.script.model.ScriptEventMessage;
import com.veltevio.script.model.ScriptService;
import com.veltevio.script.ui.ScriptEvent;
import com.veltevio.spirit.module.float_view.FloatView;
import com.veltevio.spirit.module.float_view.FloatViewPresenter;
import com.veltevio.spirit.module.script.model.ScriptConfig;
import com.veltevio.spirit.util.datareport.DataReportEngine;
import com.garrofen.utils.prefs.PrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 小点的presenter（用于MVP）
 */
public class SmallPointPresenter implements FloatViewPresenter
{
    //MVP中的view
    private FloatView view;
    //目前脚本是否开启
    private boolean scriptRunning = false;

    /**
     * Package-visible flag; it decides whether a running status result hides the float.
     */
    boolean volumeAdjusted = false;
    public SmallPointPresenter(FloatView view)
    {
        this.view = view;
        view.setPresenter(this);//view里面持有了这个presenter，
        //开始对脚本执行状态的消息做出反应。
        EventBus.getDefault().register(this);
    }

    @Override
    public void toggleScript()
    {
        if (!scriptRunning)//脚本未开启状态，点击该小点图标后
        {
            DataReportEngine.getInstance().createBuilder().addParam("from_where", "1").send(1000);//点击了执行的埋点
            DataReportEngine.getInstance().createBuilder().addParam("script_id", String.valueOf(ScriptConfig.getInstance().getScriptId())).send(1801);//在埋点的带参数的builder中刷入脚本ID
            //修改小点UI
            view.showRunning();
            // This only requests a start: scriptRunning stays false until SCRIPT_RUN_SUCCESS or a
            // running status result arrives.
            ScriptService.startScriptService2(view.getContext(), ScriptConfig.getInstance().getScriptId());
        }
        else //脚本开启状态下，点击该小点图标后
        {
            // A stop request also shows the running look; SCRIPT_SERVICE_STOP later switches the
            // point to stopped.
            view.showRunning();
            ScriptService.requestDoStop(view.getContext());
        }
        // Each tap clears the volume flag, so the next running status result may hide the float
        // again.
        volumeAdjusted = false;
    }

    @Override
    public void showHideHint()
    {
        if (!PrefsUtils.getBoolean("NEVER_SHOW_HIDE_SPIRIT_DIALOG", false))//如果没有选择不再提示
        {
            DataReportEngine.getInstance().reportEvent(1806);

            DialogConfig dialog = new DialogConfig();
            // Not cancelable, so FloatDialogView consumes every key event, back included.
            dialog.setCancelable(false);
            dialog.message = "可从小精灵中\"启动\"再次唤出浮窗";
            // Labels are crossed by FloatDialogView: its negative button shows positiveText and
            // its positive button shows negativeText.
            dialog.positiveText = "不再提示";
            dialog.negativeText = "我知道了";
            // The listeners follow the same crossing: the button labelled with positiveText runs
            // the negative listener, which saves never-show, and the other button only closes the
            // views.
            dialog.negativeListener = new NeverShowClickListener(this);
            dialog.positiveListener = new HideClickListener(this);

            GlobalFloatViewManager.getInstance().addView2(100001, dialog);
        }
        else
        {
            // Once never-show is chosen, the float views are removed without any prompt.
            GlobalFloatViewManager.getInstance().removeAllViews();
        }
    }

    /**
     * 对于脚本执行的状态接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatViewEventReceived(ScriptEvent event)
    {
        // ThreadMode.MAIN delivers these events on the main thread, so the view is called
        // directly.
        switch (event)
        {
            case HIDE_CONTROL_VIEW:
                view.hideFloat();
                Log.i("SmallPointPresenter", "HIDE_CONTROL_VIEW is hide");
                break;
            case SCRIPT_SERVICE_STOP:
                // A stop always shows the float again, even if a running result hid it.
                scriptRunning = false;
                view.showFloat();
                Log.i("SmallPointPresenter", "SCRIPT_SERVICE_STOP is show");
                view.showStopped();
                break;
            case SHOW_CONTROL_VIEW:
                view.showFloat();
                Log.i("SmallPointPresenter", "SHOW_CONTROL_VIEW is show");

                break;
            case VOLUME_CHANGE:  //当音量变化后
                view.hideForVolume();
                Log.i("SmallPointPresenter", "VOLUME_CHANGE is show");
                // Remembered until the next toggle so that a running status result does not hide
                // the float again.
                volumeAdjusted = true;
                break;
            case SCRIPT_STATUS_QUERY_RESULT_NOT_RUNNING:
                scriptRunning = false;
                view.showFloat();
                view.showStopped();
                Log.i("SmallPointPresenter", "SCRIPT_STATUS_QUERY_RESULT_NOT_RUNNING is show");

                break;
            case SCRIPT_STATUS_QUERY_RESULT_RUNNING:
                scriptRunning = true;
                if (!volumeAdjusted && !PrefsUtils.getBoolean("IS_ALWAYS_SHOW_FLOAT_OPEN", false))//如果音量没有改变，并且用户没有选择总是显示浮窗的话
                {
                    view.hideFloat();
                    Log.i("SmallPointPresenter", "SCRIPT_STATUS_QUERY_RESULT_RUNNING is hide");

                }
                // The running hint is shown whether or not the float was hidden.
                view.showRunningHint();
                break;
            default:
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScriptEventReceived(ScriptEventMessage msg)//当脚本开始执行时的动作
    {
        // Fully qualified because the imported ScriptEvent is a different type from the ui
        // package; only SCRIPT_RUN_SUCCESS is handled.
        if (msg.getEvent() == com.veltevio.script.model.ScriptEvent.SCRIPT_RUN_SUCCESS)
        {
            DataReportEngine.getInstance().reportEvent(1802);

            // Unlike the running status result, volumeAdjusted is not checked here.
            if(!PrefsUtils.getBoolean("IS_ALWAYS_SHOW_FLOAT_OPEN", false))
            {
                view.hideFloat();
            }

            Log.i("SmallPointPresenter", "onScriptEventReceived is hide");

            view.showRunningHint();
            // Set after the view updates; the next toggle then requests a stop.
            scriptRunning = true;
        }
    }
}
