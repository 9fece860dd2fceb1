/*
 * Reacts to script-engine events. The varargs onCallback switches on an integer event code and,
 * depending on the code, builds a fresh DialogConfig and hands it to the current float-view
 * manager, resets or destroys the ScriptService, sends error feedback, or sends Router broadcasts.
 * Codes 1, 116, 209 and 210 save the engine's OnCallbackListener in callbackListener. It is
 * finished later: inside event 209, by that event's hint buttons, by ScriptLoadingFinisher, or by
 * an Intent carrying the listener-invoke flag. The error-dialog listeners hold this object as
 * owner and call owner.service.safeDestroy on click. The Intent overload unpacks callback
 * arguments, starts the engine run, and hides or shows the engine's views.
 */
package com.veltevio.script.model;

import android.content.Context;
import android.content.Intent;

import com.zalroren.StringRes;
import com.veltevio.basic_lib.floatview.DialogConfig;
import com.veltevio.basic_lib.floatview.FloatViewController;
import com.veltevio.config.IntentKeys;
import com.veltevio.router.Router;
import com.veltevio.user.model.UserInfoManager;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.ToastUtils;
import com.garrofen.utils.prefs.PrefsUtils;
import com.fenbevik.config.ScriptRunner;
import com.fenbevik.engine.ScriptEngineRunnerListener;
import com.fenbevik.engine.ScriptEngineRunnerProxy;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 脚本回调函数
 */

public class ScriptEngineCallbackListener extends ScriptEngineRunnerListener {

	/**
	 * Package-private so the dialog click listeners in this package can reach safeDestroy through
	 * owner.service.
	 */
	final ScriptService service;

	public ScriptEngineCallbackListener(ScriptService service, Context context) {
		super(context, true);
		this.service = service;
	}

	/**
	 * Stays null until event 1, 116, 209 or 210 stores a listener, and every finish call checks
	 * for null first. It is package-private because NeverRemindListener, ShowHintListener and
	 * ScriptLoadingFinisher also finish it.
	 */
	ScriptEngineRunnerListener.OnCallbackListener callbackListener;

	/**
	 * Synchronized, so event callbacks on this instance run one at a time, and a later event
	 * cannot replace callbackListener or reset the service partway through an earlier one. Several
	 * branches index objects without a length check, so those codes need the arguments noted at
	 * each case.
	 */
	@Override
	public synchronized void onCallback(
			int eventCode,
			ScriptEngineRunnerListener.OnCallbackListener listener,
			Object... objects) {

		ScriptService.logScript("ScriptService", "callback " + eventCode);

		// A fresh config on each call keeps one event's dialog settings out of another's; branches
		// that show no dialog simply drop it.
		DialogConfig dialogConfig = new DialogConfig();

		// Only event 1 uses this message, to post SCRIPT_CHECK_UPDATE on the default EventBus.
		ScriptEventMessage eventMessage = new ScriptEventMessage();

		switch (eventCode) {
			// Stores the listener before ScriptRunner starts, so a later Intent with the
			// listener-invoke flag has a listener to finish.
			case 1:
				// 检查脚本更新
				callbackListener = listener;

				FloatViewController.getInstance().getCurrentManager().sendMessage(
						110001);

				EventBus.getDefault().post(eventMessage.setEvent(ScriptEvent.SCRIPT_CHECK_UPDATE));
				ScriptRunner.getInstance(this.service).start();
				break;
			case 15:
				dialogConfig.showTitle = true;
				dialogConfig.title = "错误";
				// Needs objects[0] to be non-null; its toString is the dialog text. No button
				// listener is set for this dialog.
				dialogConfig.message = objects[0].toString();
				dialogConfig.negativeText = AppContext.get().getString(StringRes.script_ok);
				dialogConfig.showMessage = true;
				dialogConfig.setCancelable(false);
				FloatViewController.getInstance().getCurrentManager().sendMessage(
						100001, dialogConfig);
				break;
			// The dialog is sent and the service reset before feedback is attempted, so a bad
			// argument list only skips the feedback.
			case 201:
				dialogConfig.showTitle = true;
				dialogConfig.title = AppContext.get().getResources().getString(StringRes.script_tips);
				dialogConfig.message = "校验失败，请检查网络后重试，如有需要，请联系客服反馈";
				dialogConfig.negativeText = AppContext.get().getResources().getString(StringRes.script_dialog_i_know);
				dialogConfig.positiveListener = new VerifyErrorDialogClickListener(this);
				dialogConfig.showMessage = true;
				dialogConfig.setCancelable(false);
				FloatViewController.getInstance().getCurrentManager().sendMessage(
						100001, dialogConfig);
				service.resetAll();
				try {
					// Expects objects[0] and objects[1] as Integer and objects[2] as String. A
					// missing element or wrong type throws inside the try and is only printed.
					ScriptFeedbackHelper.sendErrorFeedback((Integer)objects[0],(Integer)objects[1],(String)objects[2]);
					// 发送脚本失败反馈
				}catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			case 202:
				dialogConfig.showTitle = true;
				dialogConfig.title = AppContext.get().getResources().getString(StringRes.script_tips);
				// objects[1] is read outside the try, so this code needs at least two arguments.
				// For example, objects[1] = 7 ends the message with (错误码7).
				dialogConfig.message = "文件格式有误，请重试，如有需要，请联系客服反馈(错误码"+objects[1]+")";
				dialogConfig.negativeText = AppContext.get().getResources().getString(StringRes.script_dialog_i_know);
				dialogConfig.positiveListener = new FormatErrorDialogClickListener(this);
				dialogConfig.showMessage = true;
				dialogConfig.setCancelable(false);
				FloatViewController.getInstance().getCurrentManager().sendMessage(
						100001, dialogConfig);
				service.resetAll();
				try {
					ScriptFeedbackHelper.sendErrorFeedback((Integer)objects[0],(Integer)objects[1],(String)objects[2]);
					// 发送脚本失败反馈
				}catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			case 203:
				dialogConfig.showTitle = true;
				dialogConfig.title = AppContext.get().getResources().getString(StringRes.script_tips);
				// No feedback call is made for this code, only the dialog and a reset; the click
				// listener destroys the service later.
				dialogConfig.message = "脚本文件不存在，请点击运行后下载脚本";
				dialogConfig.negativeText = AppContext.get().getResources().getString(StringRes.script_dialog_i_know);
				dialogConfig.positiveListener = new ScriptMissingDialogClickListener(this);
				dialogConfig.showMessage = true;
				dialogConfig.setCancelable(false);
				FloatViewController.getInstance().getCurrentManager().sendMessage(
						100001, dialogConfig);
				service.resetAll();
				break;
			case 205:
				dialogConfig.showTitle = true;
				dialogConfig.title = AppContext.get().getResources().getString(StringRes.script_tips);
				dialogConfig.message = "文件已被篡改，请添加有效的脚本文件";
				dialogConfig.negativeText = AppContext.get().getResources().getString(StringRes.script_dialog_i_know);
				dialogConfig.positiveListener = new ScriptModifiedDialogClickListener(this);
				dialogConfig.showMessage = true;
				dialogConfig.setCancelable(false);
				FloatViewController.getInstance().getCurrentManager().sendMessage(
						100001, dialogConfig);
				service.resetAll();
				try {
					ScriptFeedbackHelper.sendErrorFeedback((Integer)objects[0],(Integer)objects[1],(String)objects[2]);
					// 发送脚本失败反馈
				}catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			case 206:
				// Shows the payment-required toast through float_view_service, then destroys and
				// resets the service without any dialog.
				Router.build("float_view_service").putExtra(
						"INTENT_KEY_FLOAT_COMMAND",
						"INTENT_VALUE_SHOW_TOAST").putExtra(
						"INTENT_VALUE_TOAST_CONTENT", "需要成功付费后，才可运行").send(service);
				service.safeDestroy();
				service.resetAll();
				break;
			case 207:
				// With objects[0] = 42 the message gets (错误码：42) inserted; a null or empty array
				// inserts nothing.
				String errorCodeText = objects != null && objects.length > 0 ? "(错误码：" + objects[0] + ")" : "";
				dialogConfig.showTitle = true;
				dialogConfig.title = AppContext.get().getResources().getString(StringRes.script_tips);
				dialogConfig.message = "校验失败" + errorCodeText + "，如有需要，请联系我们";
				dialogConfig.negativeText = AppContext.get().getResources().getString(StringRes.script_dialog_i_know);
				dialogConfig.positiveListener = new VerifyFailedDialogClickListener(this);
				dialogConfig.showMessage = true;
				dialogConfig.setCancelable(false);
				FloatViewController.getInstance().getCurrentManager().sendMessage(
						100001, dialogConfig);
				service.resetAll();
				break;
			case 211:
				dialogConfig.showTitle = true;
				dialogConfig.title = AppContext.get().getResources().getString(StringRes.script_tips);
				dialogConfig.message = "该账号下登录设备过多，无法运行该脚本";
				dialogConfig.negativeText = AppContext.get().getResources().getString(StringRes.script_dialog_i_know);
				dialogConfig.positiveListener = new TooManyDevicesDialogClickListener(this);
				dialogConfig.showMessage = true;
				dialogConfig.setCancelable(false);
				FloatViewController.getInstance().getCurrentManager().sendMessage(
						100001, dialogConfig);
				service.resetAll();
				try {
					ScriptFeedbackHelper.sendErrorFeedback((Integer)objects[0],(Integer)objects[1],(String)objects[2]);
					// 发送脚本失败反馈
				}catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			case 212:
				dialogConfig.showTitle = true;
				dialogConfig.title = AppContext.get().getResources().getString(StringRes.script_tips);
				dialogConfig.message = "脚本请求失败，请稍后再试";
				dialogConfig.negativeText = AppContext.get().getResources().getString(StringRes.script_dialog_i_know);
				dialogConfig.positiveListener = new RequestFailedDialogClickListener(this);
				dialogConfig.showMessage = true;
				dialogConfig.setCancelable(false);
				FloatViewController.getInstance().getCurrentManager().sendMessage(
						100001, dialogConfig);
				service.resetAll();
				try {
					ScriptFeedbackHelper.sendErrorFeedback((Integer)objects[0],(Integer)objects[1],(String)objects[2]);
					// 发送脚本失败反馈
				}catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			case 214:
				// A non-zero Integer sets unusedFlag to true and 0 sets it to false; any other
				// type leaves it unchanged. Event 307 starts the trial countdown only while this
				// flag is true.
				if(objects[0] instanceof Integer) {
					service.unusedFlag = ((Integer) objects[0]).intValue() != 0;
					ScriptService.logScript("ScriptService",
							"Verify script is trial:" + service.unusedFlag);
				}
				break;
			case 215:
				// Notifies float_view_service with SCRIPT_FORBIDDEN and resets, then tries the
				// three-argument feedback. safeDestroy comes last, so feedback is attempted before
				// teardown.
				Router.build("float_view_service")
						.putExtra(IntentKeys.statusEventKey, ScriptEvent.SCRIPT_FORBIDDEN.ordinal())
						.send(service);
				service.resetAll();
				try {
					ScriptFeedbackHelper.sendErrorFeedback((Integer)objects[0], (Integer)objects[1],  (String)objects[2]);
				}catch (Exception ex) {
					ex.printStackTrace();
				}
				service.safeDestroy();
				break;
			case 305:
				// objects[0] must be non-null. Its text is shown in the dialog and also handed to
				// CopyToastClickListener for the negative button.
				String errorMsg = objects[0].toString();
				dialogConfig.showTitle = true;
				dialogConfig.title = "运行失败，请复制以下错误信息联系脚本作者";
				dialogConfig.message = "错误信息：" + errorMsg;
				dialogConfig.negativeText = AppContext.get().getString(StringRes.script_dialog_i_know);
				dialogConfig.positiveListener = new DismissClickListener(this);
				dialogConfig.positiveText = "复制并关闭窗口";
				dialogConfig.negativeListener = new CopyToastClickListener(this, errorMsg);
				dialogConfig.setCancelable(false);

				FloatViewController
						.getInstance()
						.getCurrentManager()
						.sendMessage(100001,
							dialogConfig);
				break;
			case 208:
				// When an argument is present, objects[0] must be a String. With no arguments the
				// toast shows only the script_unknown_error text.
				String toastMessage = objects != null && objects.length > 0 ? (String) objects[0] : "";
				Router.build("float_view_service")
						.putExtra("INTENT_KEY_FLOAT_COMMAND",
								"INTENT_VALUE_SHOW_TOAST")
						.putExtra("INTENT_VALUE_TOAST_CONTENT",
								service.getString(StringRes.script_unknown_error) + toastMessage).send(service);
				// This branch destroys the service without calling resetAll.
				service.safeDestroy();
				break;
			case 307:
				// 脚本运行成功
				PrefsUtils
						.putBoolean("IS_USE_CUSTOM_VOLUME_CONTROL_INTENT",
								false);
				// The service is reset before SCRIPT_RUN_SUCCESS is broadcast to both main_service
				// and float_view_service and the success toast is shown.
				service.resetAll();
				ScriptService.logScript("ScriptService", "script service pid = "
						+ android.os.Process.myPid());

				// 发出运行成功的广播
				Router.build("main_service")
						.putExtra(IntentKeys.statusEventKey, ScriptEvent.SCRIPT_RUN_SUCCESS.ordinal())
						.send(service);
				Router.build("float_view_service")
						.putExtra(IntentKeys.statusEventKey, ScriptEvent.SCRIPT_RUN_SUCCESS.ordinal())
						.send(service);

				ToastUtils.showTextAdaptive(AppContext.get(), AppContext.get()
						.getString(StringRes.script_run_success), true);
				// The countdown starts only when a config is loaded, its charge type is not 1, it
				// has a daily or total trial allowance, and event 214 set the trial flag.
				if (service.scriptConfig != null && service.scriptConfig.getChargeType() != 1
						&& (service.scriptConfig.getDailyTrialMinutes() > 0 || service.scriptConfig
								.getTrialHours() > 0) && service.unusedFlag) {
					ScriptService.logScript("ScriptService", "倒计时开始");
					// Remaining minutes take priority, then daily minutes, then trial hours, and
					// the long literals keep the products out of int range. With remain 0 and
					// daily 30 the result is 30 * 60000 = 1,800,000 ms. With remain 0, daily 0 and
					// hours 2 it is 2 * 3,600,000 = 7,200,000 ms.
					service.trialTimeLeft = service.scriptConfig.getRemainTrialMinutes() * 1000L * 60L;
					if (service.trialTimeLeft <= 0) {
						service.trialTimeLeft = service.scriptConfig.getDailyTrialMinutes() * 1000L * 60L;
					}
					if (service.trialTimeLeft <= 0) {
						service.trialTimeLeft = service.scriptConfig.getTrialHours() * 1000L * 60L * 60L;
					}
					// Runs the service's trialTimerTask every 10,000 ms, first after 10,000 ms, on
					// a new single-thread scheduler.
					Executors.newScheduledThreadPool(1).scheduleAtFixedRate(
							service.trialTimerTask, 10 * 1000, 10 * 1000,
							TimeUnit.MILLISECONDS);
				}
				break;
			case 210:
				// Stores the listener, then queues ScriptLoadingFinisher through the manager's
				// post instead of finishing the listener inline.
				callbackListener = listener;
				FloatViewController.getInstance().getCurrentManager().post(new ScriptLoadingFinisher(this));
				break;
			case 209:
				callbackListener = listener;
				FloatViewController.getInstance().getCurrentManager().sendMessage(
						110001, true);
				// An absent flag reads as true, so the hint dialog is shown and the branch breaks
				// early. Finishing the listener and the SCRIPT_RUN_SUCCESS broadcast are then left
				// to whichever hint button is clicked.
				if (PrefsUtils.getBoolean("IS_FIRST_RUN_SCRIPT", true)) {
					// 首次运行时提示音量键设置
					dialogConfig.showTitle = true;
					dialogConfig.title = AppContext.get().getResources().getString(StringRes.script_tips);
					dialogConfig.message = "您可以在[小精灵]-[设置]-[音量键设置]处更改脚本控制选项。";
					dialogConfig.positiveText = AppContext.get().getResources().getString(StringRes.script_dialog_never_notify_again);
					dialogConfig.negativeText = AppContext.get().getResources().getString(StringRes.script_dialog_i_know);
					dialogConfig.negativeListener = new NeverRemindListener(this);
					dialogConfig.positiveListener = new ShowHintListener(this);
					dialogConfig.showMessage = false;
					dialogConfig.setCancelable(false);
					FloatViewController.getInstance().getCurrentManager().sendMessage(
							100001, dialogConfig);
					break;
				}
				// Once the flag is false, as NeverRemindListener stores it, the listener is
				// finished and success reported at once.
				if (callbackListener != null) {
					callbackListener.onCallbackFinish();
				}
				Router.build("float_view_service")
						.putExtra(IntentKeys.statusEventKey, ScriptEvent.SCRIPT_RUN_SUCCESS.ordinal())
						.send(service);
				break;
			case 116:
				// Only records the listener after the message is sent; nothing in this branch
				// finishes it.
				FloatViewController.getInstance().getCurrentManager().sendMessage(
						110001, true);
				callbackListener = listener;
				break;
			case 308:
				// 脚本停止
				if (service.trialExpired) {
					// Requires scriptConfig to be non-null. The daily wording is used when
					// getDailyTrialMinutes() > 0, otherwise the total-trial wording. The service
					// is not destroyed here; TrialEndedDialogClickListener does that on click.
					String trialExpiredMessage = service.scriptConfig
							.getDailyTrialMinutes() > 0 ? "该脚本今日试用时间已结束，明天来试试咯" : "该脚本试用时间已结束";
					dialogConfig.showTitle = true;
					dialogConfig.title = AppContext.get().getString(StringRes.script_tips);
					dialogConfig.message = trialExpiredMessage;
					dialogConfig.negativeText = AppContext.get().getString(StringRes.script_dialog_i_know);
					dialogConfig.positiveListener = new TrialEndedDialogClickListener(this);
					dialogConfig.showMessage = true;
					dialogConfig.setCancelable(false);
					FloatViewController
							.getInstance()
							.getCurrentManager()
							.sendMessage(100001,
									dialogConfig);

					// silentStop suppresses only the stop command to float_view_service; the
					// dialog has already been sent.
					if (!service.silentStop)
						Router.build("float_view_service")
								.putExtra("INTENT_KEY_FLOAT_COMMAND",
										"INTENT_VALUE_ON_SCRIPT_SERVICE_STOP")
								.send(service);
				} else {
					// Normal stop: the stopped toast is shown unless silentStop is set, and the
					// service is destroyed immediately.
					FloatViewController.getInstance().getCurrentManager().sendMessage(
							110002, true);

					if (!service.silentStop) {
						Router.build("float_view_service")
								.putExtra("INTENT_KEY_FLOAT_COMMAND",
										"INTENT_VALUE_SHOW_TOAST")
								.putExtra(
										"INTENT_VALUE_TOAST_CONTENT",
										AppContext.get().getString(
												StringRes.script_run_stopped))
								.send(service);
					}

					service.safeDestroy();
				}
				break;
			case 309:
				// 脚本停止
				FloatViewController.getInstance().getCurrentManager().sendMessage(
						110002, true);

				// The stop command goes out before the dialog unless silentStop is set. The
				// service stays alive until RunEndDialogClickListener is clicked.
				dialogConfig.showTitle = true;
				dialogConfig.title = AppContext.get().getString(StringRes.script_tips);
				dialogConfig.message = AppContext.get().getString(StringRes.script_run_end);
				dialogConfig.negativeText = AppContext.get().getString(StringRes.script_dialog_i_know);
				dialogConfig.positiveListener = new RunEndDialogClickListener(this);
				dialogConfig.showMessage = true;
				dialogConfig.setCancelable(false);

				if (!service.silentStop)
					Router.build("float_view_service")
							.putExtra("INTENT_KEY_FLOAT_COMMAND",
									"INTENT_VALUE_ON_SCRIPT_SERVICE_STOP")
							.send(service);

				FloatViewController
						.getInstance()
						.getCurrentManager()
						.sendMessage(100001,
								dialogConfig);

				break;
			case 311:
				// For this event the only effect is logging the service's scriptPath.
				ScriptService.logScript("ScriptService",
						"SCRIPT_ENGINE_RUN_ON_RUN_APP, current pkg name "
								+ service.scriptPath);
				if (objects != null && objects.length > 0
						&& objects[0] instanceof String) {
				}
				break;
			case 312:
				// Stays -1 when objects[0] is missing, null or not an Integer, because the index,
				// cast or unboxing throws and is swallowed. That case falls through to the
				// unknown-error dialog.
				int logoutCode = -1;
				try {
					logoutCode = (Integer) objects[0];
				} catch (Exception e) {
				}
				if (logoutCode == 1) {
					// The user is logged out before the re-login dialog is sent.
					UserInfoManager.logout();

					dialogConfig.showTitle = true;
					dialogConfig.title = AppContext.get().getResources().getString(StringRes.script_warning);
					dialogConfig.message = "您的帐号已在其他设备上登录，请重新登录";
					dialogConfig.negativeText = AppContext.get().getResources().getString(StringRes.script_login_right_now);
					dialogConfig.positiveListener = new LoginSingleInstanceClickListener(this);
					dialogConfig.positiveText = AppContext.get().getResources().getString(StringRes.script_cancel);
					dialogConfig.negativeListener = new CloseClickListener(this);
					dialogConfig.showMessage = false;
					dialogConfig.setCancelable(false);

					FloatViewController
							.getInstance()
							.getCurrentManager()
							.sendMessage(100001,
									dialogConfig);
				} else if (logoutCode == 2) {
					// ExpiredDialogClickListener destroys the service when this dialog's button is
					// clicked.
					dialogConfig.showTitle = true;
					dialogConfig.title = AppContext.get().getResources().getString(StringRes.script_warning);
					dialogConfig.message = "脚本已过期，请购买后重试";
					dialogConfig.positiveText = AppContext.get().getResources().getString(StringRes.script_cancel);
					dialogConfig.negativeText = AppContext.get().getResources().getString(StringRes.script_ok);
					dialogConfig.positiveListener = new ExpiredDialogClickListener(this);
					dialogConfig.showMessage = true;
					dialogConfig.setCancelable(false);

					FloatViewController
							.getInstance()
							.getCurrentManager()
							.sendMessage(100001,
									dialogConfig);
				} else {
					dialogConfig.showTitle = true;
					dialogConfig.title = AppContext.get().getResources().getString(StringRes.script_warning);
					dialogConfig.message = "心跳包引起的未知错误";
					dialogConfig.positiveText = AppContext.get().getResources()
							.getString(StringRes.script_cancel);
					dialogConfig.negativeText = AppContext.get().getResources()
							.getString(StringRes.script_ok);
					dialogConfig.positiveListener = new ServiceErrorDialogClickListener(this);
					dialogConfig.showMessage = true;
					dialogConfig.setCancelable(false);

					FloatViewController
							.getInstance()
							.getCurrentManager()
							.sendMessage(100001,
									dialogConfig);
				}
				break;
			// Any code not matched above is forwarded unchanged to ScriptService.notifyUiProcess.
			default:
				// 其余事件交由 ScriptService 处理
				service.notifyUiProcess(eventCode, listener, objects);
				break;
		}
	}

	/**
	 * The three branches are tested in order, and only the first match runs; an Intent matching
	 * none is ignored.
	 */
	@Override
	public void onCallback(Intent intent) {
		if (intent.getBooleanExtra(
				ScriptRunner.EXTRA_IS_SCRIPT_CALLBACK_LISTENER_INVOKE, false)) {
			ScriptService
					.logScript(
							"ScriptService",
							"receiver callback EXTRA_IS_SCRIPT_CALLBACK_LISTENER_INVOKE "
									+ intent.getBooleanExtra(
											ScriptRunner.EXTRA_IS_SCRIPT_CALLBACK_LISTENER_INVOKE,
											false));
			Object[] objects = null;
			try {
				// The list's elements are copied into the array. A missing or
				// non-List extra leaves objects null, and the listener is still finished with it.
				objects = ((List) intent
						.getSerializableExtra(ScriptRunner.EXTRA_SCRIPT_CALLBACK_PARAM_LIST)).toArray();
			} catch (Exception e) {
			}
			// Passes the unpacked arguments, possibly null, to the saved listener. Nothing happens
			// if no event has stored one yet.
			if (callbackListener != null) {
				callbackListener.onCallbackFinish(objects);
			}
		} else if (intent.getBooleanExtra(
				ScriptRunner.EXTRA_IS_INIT_SCRIPT_ENGINE, false)) {
			ScriptService.logScript(
					"ScriptService",
					"receiver callback EXTRA_IS_INIT_SCRIPT_ENGINE "
							+ intent.getBooleanExtra(
									ScriptRunner.EXTRA_IS_INIT_SCRIPT_ENGINE,
									false));

			// Paths are replaced only when both extras are present. Otherwise engineParam keeps
			// its previous paths, and doRun below still starts the engine.
			if (intent.hasExtra(ScriptRunner.EXTRA_SCRIPT_SMALL_FILE_PATH)
					&& intent.hasExtra(ScriptRunner.EXTRA_SCRIPT_BIG_FILE_PATH)) {
				ScriptService
						.logScript(
								"ScriptService",
								intent.getStringExtra(ScriptRunner.EXTRA_SCRIPT_BIG_FILE_PATH)
										+ ", "
										+ intent.getStringExtra(ScriptRunner.EXTRA_SCRIPT_SMALL_FILE_PATH));
				service.engineParam.setFilePath(intent
						.getStringExtra(ScriptRunner.EXTRA_SCRIPT_BIG_FILE_PATH));
				service.engineParam.setSmallFilePath(intent
						.getStringExtra(ScriptRunner.EXTRA_SCRIPT_SMALL_FILE_PATH));
			}
			ScriptEngineRunnerProxy.newInstance(AppContext.get()).doRun();
		} else if (intent.hasExtra(ScriptRunner.EXTRA_IS_HIDE_SCRIPT_WEBVIEW)) {
			// The presence of the extra selects this branch; a value of true hides all engine
			// views and false shows them.
			if (intent.getBooleanExtra(
					ScriptRunner.EXTRA_IS_HIDE_SCRIPT_WEBVIEW, false)) {
				ScriptEngineRunnerProxy.newInstance(AppContext.get())
						.hideAllView();
			} else {
				ScriptEngineRunnerProxy.newInstance(AppContext.get())
						.showAllView();
			}
		}
	}
}
