/*
 * Waits for a login status change and, on status 1, loads script info before running the stored
 * action. It unregisters itself on the first change of any kind, so it fires at most once.
 */
package com.veltevio.spirit.module.common;

import com.veltevio.spirit.module.script.model.SpiritManager;
import com.veltevio.user.model.StatusListener;
import com.veltevio.user.model.UserManager;

final class LoginCallback implements StatusListener {
    final Runnable onLoggedIn;

    LoginCallback(Runnable onLoggedIn) {
        this.onLoggedIn = onLoggedIn;
    }

    @Override
    public void onStatusChanged(int status) {
        UserManager.getInstance().removeListener(this);
        if (status == 1) {
            SpiritManager.getInstance().withSpiritInfo(new ScriptTaskCallback(this));
        }
    }
}
