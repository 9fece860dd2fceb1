/*
 * Click listener for event 205's modified-file dialog. A click calls the owner's
 * service.safeDestroy.
 */
package com.veltevio.script.model;

import android.view.View;

class ScriptModifiedDialogClickListener implements View.OnClickListener {
		final ScriptEngineCallbackListener owner;

		ScriptModifiedDialogClickListener(ScriptEngineCallbackListener owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.service.safeDestroy();
		}
	}
