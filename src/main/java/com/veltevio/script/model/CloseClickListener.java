/*
 * Click handler with a single effect: it calls safeDestroy on the service held by its
 * ScriptEngineCallbackListener owner.
 */
package com.veltevio.script.model;

import android.view.View;

/**
 * Attached to the logged-in-elsewhere dialog of event 312: the user is already logged out, so
 * closing it destroys the script service.
 */
class CloseClickListener implements View.OnClickListener {
		final ScriptEngineCallbackListener owner;

		CloseClickListener(ScriptEngineCallbackListener owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.service.safeDestroy();
		}
	}
