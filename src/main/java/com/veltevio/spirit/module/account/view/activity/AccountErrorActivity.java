/*
 * Gives account screens one shared way to turn a failed server response into feedback for the
 * user. Subclasses pass a response to handleError, which switches on its numeric result. Six known
 * codes show a fixed toast, two post a one-button dialog that cannot be cancelled, and two open
 * the expired-session dialog. Any other code falls back to the server's own message, or to a
 * generic text that carries the code.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.text.TextUtils;

import com.proto.message.ProtoResponse;
import com.veltevio.spirit.module.BaseLoadingActivity;
import com.veltevio.spirit.widget.dialog.DialogHelper;
import com.veltevio.spirit.widget.dialog.DialogOptions;
import com.spirit.app.R;
import com.garrofen.utils.TextFormat;
import com.garrofen.utils.ToastUtils;

public abstract class AccountErrorActivity extends BaseLoadingActivity {

    /**
     * Subclasses call this from their response callbacks. A result that matches none of the cases,
     * for example 0, reaches the default branch and still shows a toast.
     */
    protected void handleError(ProtoResponse userInfoRsp) {
        // A null response is dropped without any feedback to the user.
        if (userInfoRsp == null) {
            return;
        }
        int code = userInfoRsp.getResult();
        switch (code) {
            case 1001:
                ToastUtils.showTextGlobal("星游号已存在");
                break;
            case 1002:
                ToastUtils.showTextGlobal("验证码错误");
                break;
            case 1003:
                //手机号已被绑定
                DialogOptions dialogOptions = new DialogOptions();
                dialogOptions.showTitle = true;
                dialogOptions.title = getString(R.string.common_tips);
                dialogOptions.hideNegative = true;
                dialogOptions.message = "该手机号已被绑定";
                dialogOptions.positiveText = getString(R.string.common_ok);
                dialogOptions.cancelable = false;
                dialogOptions.callback = new BoundPhoneDialogListener(this);
                DialogHelper.postDialog(this, dialogOptions);
                break;
            // 1004 falls through, so it gets the same expired-session handling as 1032.
            case 1004:
            case 1032://会话过期
                DialogHelper.showExpiredDialogFromIntent(this);
                break;
            case 1028:
                //手机号尚未注册
                DialogOptions dialogOptions1 = new DialogOptions();
                dialogOptions1.showTitle = true;
                dialogOptions1.title = getString(R.string.common_tips);
                dialogOptions1.hideNegative = true;
                dialogOptions1.message = "该手机号码尚未注册";
                dialogOptions1.positiveText = getString(R.string.common_ok);
                dialogOptions1.cancelable = false;
                dialogOptions1.callback = new UnregisteredDialogListener(this);
                DialogHelper.postDialog(this, dialogOptions1);
                break;
            case 1029://帐号冻结
                ToastUtils.showTextGlobal("注册失败，帐号被冻结");
                break;
            case 1030://ip被限制
                ToastUtils.showTextGlobal("注册失败，IP被限制");
                break;
            case 1031://账号被封
                ToastUtils.showTextGlobal("注册失败，此号已被封");
                break;
            case 1033://设备被封
                ToastUtils.showTextGlobal("注册失败，设备被限制");
                break;
            default:
                // Prefers the server's message. TextUtils.isEmpty also treats null as empty, in
                // which case the code is formatted into the fallback text; for example, result
                // 2005 gives a text ending in (2005).
                if (!TextUtils.isEmpty(userInfoRsp.getMessage())) {
                    ToastUtils.showTextGlobal(userInfoRsp.getMessage());
                } else {
                    ToastUtils.showTextGlobal(TextFormat.format("请求失败，请联系客服(%d)", userInfoRsp.getResult()));
                }
                break;
        }
    }
}
