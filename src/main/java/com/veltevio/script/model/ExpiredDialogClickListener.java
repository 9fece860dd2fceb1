/*
 * Click listener for event 312's expired-script dialog (code 2). A click calls the owner's
 * service.safeDestroy.
 */
package com.veltevio.script.model;

import android.view.View;

class ExpiredDialogClickListener implements View.OnClickListener {
		final ScriptEngineCallbackListener owner;

		ExpiredDialogClickListener(ScriptEngineCallbackListener owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.service.safeDestroy();
		}
	}
