/*
 * Runnable queued by event 210. It sends message 110001 with true to the current float-view
 * manager, logs, then finishes owner.callbackListener if one was saved.
 */
package com.veltevio.script.model;

import com.veltevio.basic_lib.floatview.FloatViewController;

class ScriptLoadingFinisher implements Runnable {
		final ScriptEngineCallbackListener owner;

		ScriptLoadingFinisher(ScriptEngineCallbackListener owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			FloatViewController.getInstance().getCurrentManager().sendMessage(
					110001, true);
			ScriptService
					.logScript("ScriptService", "SCRIPT_ENGINE_LOADING_FINISHING");
			if (owner.callbackListener != null) {
				owner.callbackListener.onCallbackFinish();
			}
		}
	}
