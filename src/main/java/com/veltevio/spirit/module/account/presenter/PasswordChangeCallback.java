/*
 * Handles the server reply to a password change request, always dismissing the loading dialog
 * first. On a zero result it shows a success toast and blanks the stored password detail of the
 * current user's saved account. It then logs out and asks the script service to stop. Any other
 * result is handed to the view, and transport errors show a no-network toast.
 */
package com.veltevio.spirit.module.account.presenter;

import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;
import com.veltevio.script.model.ScriptService;
import com.veltevio.user.model.AccountEntry;
import com.veltevio.user.model.UserInfoManager;
import com.oaennjjf.pbchhinl.R;
import com.proto.message.ProtoResponse;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.ToastUtils;

import java.util.List;

class PasswordChangeCallback implements RequestCallback
{
    final PasswordChangePresenter presenter;
    final boolean isForgot;

    PasswordChangeCallback(final PasswordChangePresenter presenter, final boolean forgot)
    {
        this.presenter = presenter;
        isForgot = forgot;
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
            // 密码修改成功
            ToastUtils.showResTextGlobal(R.string.password_success);

            // The saved entry is looked up from the current user name, and this lookup runs before
            // logout below.
            final AccountEntry oldAccount = UserInfoManager.findAccount(UserInfoManager.getUserInfo().getUserName());

            // 删除本地密码
            List<AccountEntry> array = UserInfoManager.loadAccountList();

            for (AccountEntry account : array)
            {
                // Titles are compared lower-cased, so "Bob" and "bob" match. Only the first match
                // is blanked, and then the whole list is saved.
                if (oldAccount.title.toLowerCase().equals(account.title.toLowerCase()))
                {
                    account.detail = "";
                    UserInfoManager.saveAccountList(array);
                    break;
                }
            }

            UserInfoManager.logout();
            ScriptService.requestDoStop(AppContext.getContext());
            // The button is enabled only in the forgot-password flow and disabled otherwise.
            presenter.view.setButtonEnabled(isForgot);
        }
        else
        {
            // Any non-zero result passes the whole response to the view.
            presenter.view.onLoginSuccess(response);
        }
    }

    @Override
    public void onError(RequestResult result)
    {
        presenter.view.dismissLoadingDialog();
        ToastUtils.showResTextGlobal(R.string.common_no_net);
    }
}
