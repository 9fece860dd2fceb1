/*
 * Runnable that, when run, asks the activity reached through the host's dialog owner to request ad
 * info.
 */
package com.veltevio.spirit.module.script.view.activity;

class ViewRefreshRunnable implements Runnable {
	final RetryDialogListener host;

	ViewRefreshRunnable(RetryDialogListener host) {
		super();
		this.host = host;
	}

	@Override
	public void run() {
		this.host.dialogOwner.activity.requestAdInfo();
	}
}
