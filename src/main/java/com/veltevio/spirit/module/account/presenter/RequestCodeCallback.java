/*
 * Handles the reply to a verification code request. Success records the request time, marks the
 * code as sent and starts the countdown. Result 1003 shows the already-registered dialog only when
 * checkRegistered is set. Any other result shows the server's message, or a formatted fallback
 * with the request's error code when that message is empty.
 */
package com.veltevio.spirit.module.account.presenter;

import android.text.TextUtils;

import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;
import com.oaennjjf.pbchhinl.R;
import com.proto.message.ProtoResponse;
import com.garrofen.utils.ToastUtils;

class RequestCodeCallback implements RequestCallback
{
    final VerificationCodePresenter presenter;
    final boolean checkRegistered;

    RequestCodeCallback(final VerificationCodePresenter presenter, final boolean check)
    {
        this.presenter = presenter;
        this.checkRegistered = check;
    }

    @Override
    public void onProgress(int i, int i2)
    {

    }

    @Override
    public void onSuccess(RequestResult result)
    {
        presenter.view.dismissLoadingDialog();
        ProtoResponse response = (ProtoResponse) result.data;

        if (response.getResult() == 0)
        {
            // SmsObserver reads this timestamp and only considers messages dated after it. It is
            // set before the countdown starts.
            presenter.lastRequestTime = System.currentTimeMillis();
            ToastUtils.showResTextGlobal(R.string.common_request_success);
            presenter.codeSent = true;
            presenter.startCountDown();
        }
        else if (response.getResult() == 1003 && checkRegistered)
        {
            // 已注册
            presenter.showRegisteredDialog();
        }
        else
        {
            // Without checkRegistered, a 1003 result falls through to here like any other failure.
            if (TextUtils.isEmpty(response.getErrMsg()))
            {
                ToastUtils.showTextGlobal(presenter.activity.getString(R.string.account_error_for_request_sms_code_other_failed,
                                                                       result.getErrorCode()));
            }
            else
            {
                ToastUtils.showTextGlobal(response.getErrMsg());
            }
        }
    }

    @Override
    public void onError(RequestResult result)
    {
        presenter.view.dismissLoadingDialog();
        ToastUtils.showResTextGlobal(R.string.common_no_net);
    }
}
