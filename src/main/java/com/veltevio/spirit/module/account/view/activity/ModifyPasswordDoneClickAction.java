/*
 * Debounced click action set up by ModifyPasswordActivity_ViewBinding. Each tap it accepts calls
 * ModifyPasswordActivity.onClickDone, and the ButterKnife base class drops repeat taps.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;

class ModifyPasswordDoneClickAction extends butterknife.internal.DebouncingOnClickListener {
	final ModifyPasswordActivity activity;
	final ModifyPasswordActivity_ViewBinding binding;
	ModifyPasswordDoneClickAction(ModifyPasswordActivity_ViewBinding binding, ModifyPasswordActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
	    activity.onClickDone();
	}

}
