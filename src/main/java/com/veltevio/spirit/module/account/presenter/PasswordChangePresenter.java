/*
 * Validates the password change form and, if every check passes, sends the change request with a
 * PasswordChangeCallback that reports back to the same view. Checks run in a fixed order and only
 * the first failing one shows a toast, so one submit shows at most one error. The old password is
 * required only outside the forgot-password flow. The phone and verification code are passed
 * through without checks here.
 */
package com.veltevio.spirit.module.account.presenter;

import android.text.TextUtils;

import com.veltevio.spirit.module.account.AccountView;
import com.veltevio.user.model.RequestSender;
import com.oaennjjf.pbchhinl.R;
import com.garrofen.utils.TextValidator;
import com.garrofen.utils.ToastUtils;

public class PasswordChangePresenter
{
    AccountView view;

    public PasswordChangePresenter(AccountView activity)
    {
        view = activity;
    }

    public void changePassword(boolean forgotPassword,
                               String newPassword,
                               String passwordAgain,
                               String oldPassword,
                               String phone,
                               String verificationCode)
    {
        // For example, with forgotPassword false and an empty old password, the method stops here
        // even when both new passwords are valid and equal.
        if (!forgotPassword && TextUtils.isEmpty(oldPassword))
        {
            ToastUtils.showResTextGlobal(R.string.password_error_for_old_password_empty);
        }
        else if (TextUtils.isEmpty(newPassword))
        {
            ToastUtils.showResTextGlobal(R.string.password_error_for_password_empty);
        }
        else if (!TextValidator.isValidPassword(newPassword))
        {
            ToastUtils.showResTextGlobal(R.string.password_error_for_password_error);
        }
        else if (!TextUtils.equals(newPassword, passwordAgain))
        {
            ToastUtils.showResTextGlobal(R.string.password_error_for_password_again_error);
        }
        else
        {
            // The loading dialog is shown before sending because the callback dismisses it in both
            // onSuccess and onError.
            view.showLoadingDialog();

            boolean send = RequestSender.requestProfileChange(newPassword,
                                                              oldPassword,
                                                              phone,
                                                              verificationCode,
                                                              forgotPassword,
                                                              new PasswordChangeCallback(this, forgotPassword));

            // When the sender returns false, the dialog shown above is closed here and a
            // no-network toast is shown.
            if (!send)
            {
                view.dismissLoadingDialog();
                ToastUtils.showResTextGlobal(R.string.common_no_net);
            }
        }
    }
}
