/*
 * Click listener that passes a tap on ModifyPasswordActivity's back control to onBackPressed,
 * without any event report.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;

class ModifyPasswordBackClickListener implements View.OnClickListener {
	final ModifyPasswordActivity activity;
	ModifyPasswordBackClickListener(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}

}
