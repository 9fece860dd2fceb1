/*
 * Click handler whose only effect is a log line through ScriptService.logScript; it leaves the
 * owner and its service untouched.
 */
package com.veltevio.script.model;

import android.view.View;

/**
 * Attached to the run-failed dialog of event 305. The dialog closes itself on the click; the
 * service stays, since the engine reports the script's stop on its own.
 */
class DismissClickListener implements View.OnClickListener {
		final ScriptEngineCallbackListener owner;

		DismissClickListener(ScriptEngineCallbackListener owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			ScriptService.logScript("ScriptService", "run failed dialog closed");
		}
	}
