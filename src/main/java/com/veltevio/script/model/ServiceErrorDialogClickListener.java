/*
 * Click listener for event 312's unknown-code dialog. A click calls the owner's
 * service.safeDestroy.
 */
package com.veltevio.script.model;

import android.view.View;

class ServiceErrorDialogClickListener implements View.OnClickListener {
		final ScriptEngineCallbackListener owner;

		ServiceErrorDialogClickListener(ScriptEngineCallbackListener owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.service.safeDestroy();
		}
	}
