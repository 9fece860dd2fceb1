/*
 * Positive-button listener of event 209's first-run hint dialog. It stores IS_FIRST_RUN_SCRIPT as
 * true, so the hint appears again on the next 209 event. It then finishes the saved engine
 * callback, if any, and reports SCRIPT_RUN_SUCCESS to float_view_service.
 */
package com.veltevio.script.model;

import android.view.View;

import com.veltevio.config.IntentKeys;
import com.veltevio.router.Router;
import com.garrofen.utils.prefs.PrefsUtils;

class ShowHintListener implements View.OnClickListener {
		final ScriptEngineCallbackListener owner;

		ShowHintListener(ScriptEngineCallbackListener owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			PrefsUtils.putBoolean("IS_FIRST_RUN_SCRIPT", true);
			if (owner.callbackListener != null) {
				owner.callbackListener.onCallbackFinish();
			}
			// 发出运行成功的广播
			Router.build("float_view_service")
					.putExtra(IntentKeys.statusEventKey, ScriptEvent.SCRIPT_RUN_SUCCESS.ordinal())
					.send(owner.service);
		}
	}
