/*
 * Validates the registration form and sends the register request. The reply is handled by a
 * RegisterCallback that holds this presenter and the entered password, phone and user id. Only the
 * first failing check shows a toast. The user id is validated only when noPhoneNum is set, and the
 * phone and verification code are passed on without checks here.
 */
package com.veltevio.spirit.module.account.presenter;

import android.text.TextUtils;

import com.veltevio.spirit.module.account.UserInfoView;
import com.veltevio.user.model.RequestSender;
import com.oaennjjf.pbchhinl.R;
import com.garrofen.utils.TextValidator;
import com.garrofen.utils.ToastUtils;
import com.garrofen.utils.fileops.Checker;

public class RegisterPresenter
{
    UserInfoView view;

    public RegisterPresenter(UserInfoView activity)
    {
        view = activity;
    }

    /**
     * 验证并执行注册
     */
    public void register(boolean noPhoneNum,
                         String userId,
                         String userPassword,
                         String passwordAgain,
                         String phone,
                         String verificationCode)
    {
        // For example, with noPhoneNum false both user id checks are skipped, so an empty user id
        // still reaches the request.
        if (noPhoneNum && TextUtils.isEmpty(userId))
        {
            ToastUtils.showResTextGlobal(R.string.register_error_for_user_id_empty);
        }
        else if (noPhoneNum && !Checker.check(userId))
        {
            ToastUtils.showResTextGlobal(R.string.register_error_for_user_id_error);
        }
        else if (TextUtils.isEmpty(userPassword))
        {
            ToastUtils.showResTextGlobal(R.string.password_error_for_password_empty);
        }
        else if (!TextValidator.isValidPassword(userPassword))
        {
            ToastUtils.showResTextGlobal(R.string.password_error_for_password_error);
        }
        else if (!TextUtils.equals(userPassword, passwordAgain))
        {
            ToastUtils.showResTextGlobal(R.string.password_error_for_password_again_error);
        }
        else
        {
            view.showLoadingDialog();

            // The plain password is handed to the callback so it can build the salted hash once
            // the server returns the salt.
            boolean send = RequestSender.requestRegister(userId,
                                                         userPassword,
                                                         phone,
                                                         verificationCode,
                                                         new RegisterCallback(this, userPassword, phone, userId));

            // When the sender returns false, the loading dialog shown above is closed here and a
            // no-network toast is shown.
            if (!send)
            {
                view.dismissLoadingDialog();
                ToastUtils.showResTextGlobal(R.string.common_no_net);
            }
        }
    }
}
