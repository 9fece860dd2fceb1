/*
 * Debounced click action set up by LoginBaseActivity_ViewBinding. Each tap it accepts calls
 * LoginBaseActivity.onClickForgetPassword, and the ButterKnife base class drops repeat taps.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;

class ForgetPasswordClickAction extends butterknife.internal.DebouncingOnClickListener {
	final LoginBaseActivity activity;
	final LoginBaseActivity_ViewBinding binding;
	ForgetPasswordClickAction(LoginBaseActivity_ViewBinding binding, LoginBaseActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		 activity.onClickForgetPassword();
	}

}
