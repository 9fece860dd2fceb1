/*
 * Navigates with the application context from AppContext rather than an activity; the stored owner
 * is not read when clicked.
 */
package com.veltevio.script.setting;

import android.view.View;

import com.veltevio.router.Router;
import com.garrofen.utils.AppContext;

/**
 * Click handler that opens the root tool list.
 */
class ToolListClickListener implements View.OnClickListener {

	final ScriptSetting2View owner;

	ToolListClickListener(final ScriptSetting2View a_owner) {
		owner = a_owner;
	}

	@Override
	public void onClick(View v) {
		Router.routeTo("root_tool_list").navigate(AppContext.getContext());
	}
}
