/*
 * Click listener for event 203's missing-script dialog. A click calls the owner's
 * service.safeDestroy.
 */
package com.veltevio.script.model;

import android.view.View;

class ScriptMissingDialogClickListener implements View.OnClickListener {
		final ScriptEngineCallbackListener owner;

		ScriptMissingDialogClickListener(ScriptEngineCallbackListener owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.service.safeDestroy();
		}
	}
