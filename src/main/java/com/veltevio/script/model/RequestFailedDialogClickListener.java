/*
 * Click listener for event 212's request-failed dialog. A click calls the owner's
 * service.safeDestroy.
 */
package com.veltevio.script.model;

import android.view.View;

class RequestFailedDialogClickListener implements View.OnClickListener {
		final ScriptEngineCallbackListener owner;

		RequestFailedDialogClickListener(ScriptEngineCallbackListener owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.service.safeDestroy();
		}
	}
