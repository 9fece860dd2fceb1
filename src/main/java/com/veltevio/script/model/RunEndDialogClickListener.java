/*
 * Click listener for event 309's run-end dialog. Event 309 leaves the service alive until this
 * click calls service.safeDestroy.
 */
package com.veltevio.script.model;

import android.view.View;

class RunEndDialogClickListener implements View.OnClickListener {
		final ScriptEngineCallbackListener owner;

		RunEndDialogClickListener(ScriptEngineCallbackListener owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.service.safeDestroy();
		}
	}
