/*
 * Watches the login attempt started by checkLoginThenRun. On error code 2 it unregisters the
 * paired status listener, so that listener never fires for this attempt.
 */
package com.veltevio.spirit.module.common;

import com.veltevio.user.model.LoginStateListener;
import com.veltevio.user.model.StatusListener;
import com.veltevio.user.model.UserManager;

final class LoginResultCallback implements LoginStateListener {
    final StatusListener loginCallback;

    LoginResultCallback(StatusListener callback) {
        this.loginCallback = callback;
    }

    @Override
    public void onStateChanged(int errorCode) {
        if (errorCode == 2) {
            UserManager.getInstance().removeListener(loginCallback);
        }
    }
}
