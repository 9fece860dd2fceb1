/*
 * Handles the server reply to registration. On success it stores, as the user's encoded password,
 * the MD5 of the server-supplied salt followed by the plain password. It saves the account
 * locally, keyed by phone when one was given and by user id otherwise, records that key as
 * LAST_USER_ID and tells the view it succeeded. Other results go to the view's onUserInfo, and
 * transport errors show a no-network toast.
 */
package com.veltevio.spirit.module.account.presenter;

import android.text.TextUtils;

import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;
import com.veltevio.user.model.UserInfoManager;
import com.oaennjjf.pbchhinl.R;
import com.proto.message.ProtoResponse;
import com.protocol.message.UserBasicInfo;
import com.garrofen.utils.Md5Util;
import com.garrofen.utils.ToastUtils;
import com.garrofen.utils.prefs.PrefsUtils;

class RegisterCallback implements RequestCallback
{
    final RegisterPresenter presenter;
    final String userPassword;
    final String phone;
    final String userId;

    RegisterCallback(final RegisterPresenter presenter, final String userPassword, final String phone, final String userId)
    {
        this.presenter = presenter;
        this.userPassword = userPassword;
        this.phone = phone;
        this.userId = userId;
    }

    @Override
    public void onProgress(int i, int i2)
    {

    }

    @Override
    public void onSuccess(RequestResult result)
    {
        presenter.view.dismissLoadingDialog();
        final ProtoResponse response = (ProtoResponse) result.data;

        if (response.getResult() == 0)
        {
            final UserBasicInfo userInfo = response.getRegisterRes().getUserInfo();
            // 直接设置密码 + MD5
            final String password = userInfo.getSalt() + userPassword;
            UserInfoManager.getUserInfo().setEncodePwd(Md5Util.md5(password));

            // 保存本地
            if (TextUtils.isEmpty(phone))
            {
                UserInfoManager.saveAccount(userInfo, userId);
                // 保存最后一次登录信息
                PrefsUtils.putString("LAST_USER_ID", userId);
            }
            else
            {
                UserInfoManager.getUserInfo().setPhoneNum(phone);

                // 保存本地
                UserInfoManager.saveAccount(userInfo, phone);
                // 保存最后一次登录信息
                PrefsUtils.putString("LAST_USER_ID", phone);
            }

            ToastUtils.showResTextGlobal(R.string.register_success);
            presenter.view.onSuccess();
        }
        else
        {
            // Any non-zero result passes the whole response to the view.
            presenter.view.onUserInfo(response);
        }
    }

    @Override
    public void onError(RequestResult result)
    {
        presenter.view.dismissLoadingDialog();
        ToastUtils.showResTextGlobal(R.string.common_no_net);
    }
}
