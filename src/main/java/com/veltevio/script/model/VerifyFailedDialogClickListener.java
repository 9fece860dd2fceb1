/*
 * Click listener for event 207's verification-failed dialog. A click calls the owner's
 * service.safeDestroy.
 */
package com.veltevio.script.model;

import android.view.View;

class VerifyFailedDialogClickListener implements View.OnClickListener {
		final ScriptEngineCallbackListener owner;

		VerifyFailedDialogClickListener(ScriptEngineCallbackListener owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.service.safeDestroy();
		}
	}
