/*
 * Decides where to go after a login started from the session-expired dialog. On state 0, it
 * compares the new account's user name and phone number with the name saved before logout. On
 * state 2, it opens the main activity; any other state does nothing.
 */
package com.veltevio.spirit.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.veltevio.spirit.module.common.ViewJumpManager;
import com.veltevio.user.model.LoginStateListener;
import com.veltevio.user.model.UserInfoManager;

class LoginResultCallback implements LoginStateListener {
    final ExpiredLoginCallback parent;
    final Context context;

    LoginResultCallback(ExpiredLoginCallback parent, Context context) {
        this.parent = parent;
        this.context = context;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 0) {
            String name = UserInfoManager.getUserInfo().getUserName();
            String phoneNum = UserInfoManager.getUserInfo().getPhoneNum();
            // 回到当前页面
            if (!TextUtils.isEmpty(parent.userName)
                    && (TextUtils.equals(parent.userName, name) || TextUtils.equals(parent.userName, phoneNum))) {

                // The same account returned, so a fresh instance of the original activity is
                // started with its saved extras and the old one finished. Example: a saved name
                // equal to the new phone number lands here.
                Intent intent = new Intent(context, parent.activity.getClass());
                if (parent.bundle != null) {
                    intent.putExtras(parent.bundle);
                }
                context.startActivity(intent);
                parent.activity.finish();
            } else {
                // A different account or an empty saved name goes to the main activity instead.
                ViewJumpManager.openMainActivity(context);
            }
        } else if (state == 2) {
            ViewJumpManager.openMainActivity(context);
        }
    }
}
