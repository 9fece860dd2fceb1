/*
 * Click listener for event 308's trial-ended dialog. Event 308 defers destroying the service to
 * this click.
 */
package com.veltevio.script.model;

import android.view.View;

class TrialEndedDialogClickListener implements View.OnClickListener {
		final ScriptEngineCallbackListener owner;

		TrialEndedDialogClickListener(ScriptEngineCallbackListener owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.service.safeDestroy();
		}
	}
