/*
 * Handles the reply to submitting a phone verification code. A zero result passes the phone, code
 * and type to the view and stops the countdown. Result 1003 with type 101 shows the
 * already-registered dialog, and other results go to the view's onUserLoaded. Network errors show
 * a no-network toast.
 */
package com.veltevio.spirit.module.account.presenter;

import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;
import com.oaennjjf.pbchhinl.R;
import com.proto.message.ProtoResponse;
import com.garrofen.utils.ToastUtils;

class SubmitCodeCallback implements RequestCallback
{
    final VerificationCodePresenter presenter;
    final String phone;
    final String code;
    final int type;

    SubmitCodeCallback(final VerificationCodePresenter presenter, final String phone, final String code, final int type)
    {
        this.presenter = presenter;
        this.phone = phone;
        this.code = code;
        this.type = type;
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
        // 验证码是否正确
        if (response.getResult() == 0)
        {
            presenter.view.onCodeSent(phone, code, type);
            // Stopping after onCodeSent cancels the timer and calls the view's onDone, so the
            // countdown does not keep running once the code is accepted.
            presenter.stopCountDown();
        }
        else if (response.getResult() == 1003 && type == 101)
        {
            presenter.showRegisteredDialog();
        }
        else
        {
            presenter.view.onUserLoaded(response);
        }
    }

    @Override
    public void onError(RequestResult result)
    {
        presenter.view.dismissLoadingDialog();
        ToastUtils.showResTextGlobal(R.string.common_no_net);
    }
}
