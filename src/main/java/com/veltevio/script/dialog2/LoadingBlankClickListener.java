/*
 * Click handler that the loading dialog attaches to its blank view; a click only writes a log line
 * and changes nothing.
 */
package com.veltevio.script.dialog2;

import android.view.View;

import com.garrofen.utils.log.Logger;

class LoadingBlankClickListener implements View.OnClickListener {

	final ScriptLoadingDialog owner;

	LoadingBlankClickListener(final ScriptLoadingDialog a_owner) {
		owner = a_owner;
	}

	@Override
	public void onClick(View v) {
		Logger.info("ScriptLoadingView", "mBlankView onclick");
	}
}
