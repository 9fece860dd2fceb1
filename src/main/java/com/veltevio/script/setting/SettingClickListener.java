/*
 * Opens the script_setting_2 route with type 1 from the owner's activity, which is read through
 * its weak reference at click time.
 */
package com.veltevio.script.setting;

import android.view.View;

import com.veltevio.router.Router;

class SettingClickListener implements View.OnClickListener {

	final ScriptSettingView owner;

	SettingClickListener(final ScriptSettingView a_owner) {
		owner = a_owner;
	}

	@Override
	public void onClick(View v) {
		Router.routeTo("script_setting_2").putExtra("SCRIPT_SETTING2_TYPE", 1).start(owner.activityRef.get());
	}
}
