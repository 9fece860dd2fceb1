/*
 * Delivers one login state to the manager's pending LoginStateListener, then clears it so that
 * listener hears at most one state.
 */
package com.veltevio.user.model;

class LoginCallbackTask implements Runnable {
	final UserManager owner;
	final int code;

	LoginCallbackTask(UserManager manager, int i) {
		owner = manager;
		code = i;
	}

	public void run() {
		{
			// Checked again because an earlier posted task may already have cleared the listener.
			if (owner.listener != null) {
				owner.listener.onStateChanged(code);
				owner.listener = null;
			}
			return;
		}
	}
}
