/*
 * Coordinates phone verification: it validates the number, requests a code, runs a 120-second
 * resend countdown, can watch incoming SMS to pick up the code, and submits the code for checking.
 * Requests go through RequestSender with callbacks that reach back into this presenter's
 * package-visible fields and methods. The callbacks, the timer, the handler and the SMS observer
 * all share view, isCounting, codeSent and lastRequestTime.
 */
package com.veltevio.spirit.module.account.presenter;

import android.app.Activity;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import com.veltevio.spirit.module.account.RegisterView;
import com.veltevio.spirit.widget.dialog.DialogHelper;
import com.veltevio.spirit.widget.dialog.DialogOptions;
import com.veltevio.user.model.RequestSender;
import com.oaennjjf.pbchhinl.R;
import com.garrofen.utils.TextValidator;
import com.garrofen.utils.ToastUtils;

public class VerificationCodePresenter
{
    Activity activity;
    RegisterView view;

    /**
     * This flag is true from startCountDown until the timer finishes or stopCountDown runs, and
     * while it is true requestCode does nothing.
     */
    boolean isCounting;
    boolean codeSent;

    /**
     * Holds the time of the last successful code request in milliseconds, or -1 when no request is
     * pending; SmsObserver reads and resets it.
     */
    long lastRequestTime = -1;

    // 倒计时120
    private CountDownTimer countDownTimer;
    Handler handler = new MessageHandler(this);

    private SmsObserver smsObserver = null;

    public VerificationCodePresenter(Activity activity, RegisterView view)
    {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 注册短信监听器
     */
    public void registerSmsObserver()
    {
        try
        {
            if (smsObserver == null)
            {
                smsObserver = new SmsObserver(this, handler);
            }
            // Passing true for descendants lets changes under any sms sub-path, such as the inbox,
            // trigger the observer. Its onChange runs through handler.
            activity.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 注销短信监听器
     */
    public void unregisterSmsObserver()
    {
        // This does nothing if registerSmsObserver never created the observer, and the instance is
        // kept so a later register reuses it.
        if (smsObserver != null)
        {
            try
            {
                activity.getContentResolver().unregisterContentObserver(smsObserver);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * //请求验证码
     */
    public void requestCode(boolean register, String phoneNum, int type)
    {
        // Calls made while the countdown runs are ignored with no toast.
        if (!isCounting)
        {
            if (TextUtils.isEmpty(phoneNum))
            {
                ToastUtils.showResTextGlobal(R.string.account_error_for_phone_empty);
            }
            else if (!TextValidator.isValidPhone(phoneNum))
            {
                ToastUtils.showResTextGlobal(R.string.account_error_for_phone_error);
            }
            else
            {
                view.showLoadingDialog();
                // The register flag decides whether a 1003 reply shows the already-registered
                // dialog.
                boolean send = RequestSender.requestSettingUpdate(phoneNum, type, new RequestCodeCallback(this, register));

                if (!send)
                {
                    view.dismissLoadingDialog();
                    ToastUtils.showResTextGlobal(R.string.common_no_net);
                }
            }
        }
    }

    /**
     * //提交手机验证码信息
     */
    public void submitCode(String phoneNum, String verificationCode, int type)
    {
        if (TextUtils.isEmpty(phoneNum))
        {
            ToastUtils.showResTextGlobal(R.string.account_error_for_phone_empty);
        }
        else if (!TextValidator.isValidPhone(phoneNum))
        {
            ToastUtils.showResTextGlobal(R.string.account_error_for_phone_error);
        }
        else if (TextUtils.isEmpty(verificationCode))
        {
            ToastUtils.showResTextGlobal(R.string.account_error_for_verification_empty);
        }
        else if (verificationCode.length() > 8)
        {
            ToastUtils.showResTextGlobal(R.string.account_error_for_verification_error);
        }
        else
        {
            view.showLoadingDialog();

            boolean send = RequestSender.requestFieldUpdate(phoneNum,
                                                            verificationCode,
                                                            type,
                                                            new SubmitCodeCallback(this, phoneNum, verificationCode, type));

            if (!send)
            {
                view.dismissLoadingDialog();
                ToastUtils.showResTextGlobal(R.string.common_no_net);
            }
        }
    }

    /**
     * 是否已经发送验证码
     */
    public boolean isCodeSent()
    {
        return codeSent;
    }

    public void showExitDialog()
    {
        final DialogOptions options = new DialogOptions();
        options.showTitle = true;
        options.title = activity.getString(R.string.common_tips);
        options.message = activity.getString(R.string.account_dialog_msg_confirm_exit_after_request_verification_code);
        options.negativeText = activity.getString(R.string.common_cancel);
        options.positiveText = activity.getString(R.string.common_confirm);
        options.cancelable = false;
        options.callback = new ExitDialogListener(this);

        DialogHelper.postDialog(activity, options);
    }

    final void startCountDown()
    {
        // Locking on the presenter keeps start and stop calls from different threads from
        // interleaving.
        synchronized (this)
        {
            if (countDownTimer == null)
            {
                // The timer is built once with 120000 ms and 1000 ms ticks, and later calls start
                // that same instance again.
                countDownTimer = new CodeCountDownTimer(this, 120 * 1000, 1000);
            }

            isCounting = true;
            countDownTimer.start();
        }
    }

    final void stopCountDown()
    {
        synchronized (this)
        {
            // Before the first startCountDown there is no timer, so the view gets no onDone and
            // isCounting is left unchanged.
            if (countDownTimer != null)
            {
                countDownTimer.cancel();
                view.onDone();
                isCounting = false;
            }
        }
    }

    final void showRegisteredDialog()
    {
        final DialogOptions options = new DialogOptions();
        options.showTitle = true;
        options.title = activity.getString(R.string.common_tips);
        options.message = activity.getString(R.string.account_error_for_phone_has_register);
        options.negativeText = activity.getString(R.string.common_cancel);
        options.positiveText = activity.getString(R.string.common_confirm);
        options.cancelable = false;
        // Confirming finishes the activity without stopping the countdown, and cancelling only
        // closes the dialog.
        options.callback = new FinishDialogListener(this);

        DialogHelper.postDialog(activity, options);
    }
}
