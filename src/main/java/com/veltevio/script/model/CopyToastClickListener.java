/*
 * Click handler that passes its fixed text to ClipboardUtils.copyText, with the owner's service as
 * the Context.
 */
package com.veltevio.script.model;

import android.view.View;

import com.garrofen.utils.ClipboardUtils;

/**
 * Attached to the run-failed dialog of event 305: copies the error text and says so in a toast.
 */
class CopyToastClickListener implements View.OnClickListener {
		final ScriptEngineCallbackListener owner;
		/**
		 * Captured when the listener is built, so every later click copies the same text.
		 */
		final String text;

		CopyToastClickListener(ScriptEngineCallbackListener owner, String text) {
			this.owner = owner;
			this.text = text;
		}

		@Override
		public void onClick(View v) {
			ClipboardUtils.copyText(owner.service, text);
		}
	}
