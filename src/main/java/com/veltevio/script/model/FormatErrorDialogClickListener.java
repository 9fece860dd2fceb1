/*
 * Click listener for event 202's file-format error dialog. A click calls the owner's
 * service.safeDestroy.
 */
package com.veltevio.script.model;

import android.view.View;

class FormatErrorDialogClickListener implements View.OnClickListener {
		final ScriptEngineCallbackListener owner;

		FormatErrorDialogClickListener(ScriptEngineCallbackListener owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.service.safeDestroy();
		}
	}
