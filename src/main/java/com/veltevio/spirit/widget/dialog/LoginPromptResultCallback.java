/*
 * Listens for the login result started from the login prompt, holding the prompt callback and
 * context from construction.
 */
package com.veltevio.spirit.widget.dialog;

import android.content.Context;

import com.veltevio.spirit.module.common.ViewJumpManager;
import com.veltevio.user.model.LoginStateListener;

class LoginPromptResultCallback implements LoginStateListener {
    final LoginPromptCallback parent;
    final Context context;

    LoginPromptResultCallback(LoginPromptCallback parent, Context context) {
        this.parent = parent;
        this.context = context;
    }

    @Override
    public void onStateChanged(int state) {
        // The state value is not examined, so every reported state, success or not, leads to the
        // main activity.
        ViewJumpManager.openMainActivity(context);
    }
}
