/*
 * Links the script info load started by LoginCallback to the action that was waiting for login.
 * onStart and onProgress do nothing, and the loaded info itself is not used.
 */
package com.veltevio.spirit.module.common;

import com.protocol.message.ScriptInfo;
import com.veltevio.spirit.module.ResultCallback;

class ScriptTaskCallback implements ResultCallback {

	final LoginCallback parent;

	ScriptTaskCallback(LoginCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(Object result) {
		onTaskReady((ScriptInfo) result);
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onProgress(int current) {

	}

	public void onTaskReady(ScriptInfo info) {
		parent.onLoggedIn.run();
	}
}
