/*
 * Click listener for event 211's too-many-devices dialog. A click calls the owner's
 * service.safeDestroy.
 */
package com.veltevio.script.model;

import android.view.View;

class TooManyDevicesDialogClickListener implements View.OnClickListener {
		final ScriptEngineCallbackListener owner;

		TooManyDevicesDialogClickListener(ScriptEngineCallbackListener owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.service.safeDestroy();
		}
	}
