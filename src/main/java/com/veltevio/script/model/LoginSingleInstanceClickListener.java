/*
 * Click handler that navigates to the route named login_single_instance from the owner's service,
 * then calls safeDestroy on that service.
 */
package com.veltevio.script.model;

import android.content.Intent;
import android.view.View;

import com.veltevio.router.Router;

/**
 * Attached to the logged-in-elsewhere dialog of event 312: opens the login screen and destroys the
 * script service.
 */
class LoginSingleInstanceClickListener implements View.OnClickListener {
		final ScriptEngineCallbackListener owner;

		LoginSingleInstanceClickListener(ScriptEngineCallbackListener owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			// NEW_TASK is set explicitly here. navigate runs before safeDestroy, so the service is
			// still the Context the route starts from.
			Router.routeTo("login_single_instance")
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.navigate(owner.service);
			owner.service.safeDestroy();
		}
	}
