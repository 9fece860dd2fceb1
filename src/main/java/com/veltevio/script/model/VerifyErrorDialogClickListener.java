/*
 * Click listener for event 201's verification-error dialog. A click calls the owner's
 * service.safeDestroy.
 */
package com.veltevio.script.model;

import android.view.View;

class VerifyErrorDialogClickListener implements View.OnClickListener {
		final ScriptEngineCallbackListener owner;

		VerifyErrorDialogClickListener(ScriptEngineCallbackListener owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.service.safeDestroy();
		}
	}
