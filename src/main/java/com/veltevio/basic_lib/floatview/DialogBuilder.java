/*
 * Fluent builder that writes straight into one DialogConfig and returns itself from each setter.
 * build() returns that same object rather than a copy, so calling a setter after build() still
 * changes the returned config.
 */
package com.veltevio.basic_lib.floatview;

import android.view.View;

public class DialogBuilder {
	DialogConfig config = new DialogConfig();

	public DialogConfig build() {
		return config;
	}

	public DialogBuilder setMessage(CharSequence message) {
		config.message = message;
		return this;
	}

	public DialogBuilder setNegativeListener(View.OnClickListener listener) {
		config.negativeListener = listener;
		return this;
	}

	/**
	 * Setting a title also turns showTitle on; call setShowTitle(false) afterwards to keep the
	 * title hidden.
	 */
	public DialogBuilder setTitle(String title) {
		config.title = title;
		setShowTitle(true);
		return this;
	}

	public DialogBuilder setShowTitle(boolean showTitle) {
		config.showTitle = showTitle;
		return this;
	}

	public DialogBuilder setPositiveText(String positiveText) {
		config.positiveText = positiveText;
		return this;
	}

	public DialogBuilder setShowMessage(boolean showMessage) {
		config.showMessage = showMessage;
		return this;
	}

	public DialogBuilder setNegativeText(String negaiveText) {
		config.negativeText = negaiveText;
		return this;
	}

	public DialogBuilder setShowCancelButton(boolean show) {
		config.showCancelButton = show;
		return this;
	}

	public DialogBuilder setShowCancel(boolean showCancel) {
		config.showCancel = showCancel;
		return this;
	}

	public DialogBuilder setModal(boolean modal) {
		config.modal = modal;
		return this;
	}

	/**
	 * Writes the same field as setMessage, so whichever of the two runs last decides the message.
	 */
	public DialogBuilder setContent(String content) {
		config.message = content;
		return this;
	}

	/**
	 * FloatDialogView's OK button (common_dialog_btn_pos) shows negativeText and runs
	 * positiveListener; the other button shows positiveText.
	 */
	public DialogBuilder setOkText(String okText) {
		config.negativeText = okText;
		return this;
	}

	/**
	 * Mirrors setOkText. The cancel label is stored in positiveText, the field FloatDialogView
	 * puts on its second button.
	 */
	public DialogBuilder setCancelText(String cancelText) {
		config.positiveText = cancelText;
		return this;
	}

	/**
	 * The OK button runs positiveListener, so this handler fires on OK even though setOkText fills
	 * negativeText.
	 */
	public DialogBuilder setOnOkClickListener(View.OnClickListener listener) {
		config.positiveListener = listener;
		return this;
	}

	/**
	 * Delegates to DialogConfig.setCancelable, which also sets canceledOnTouchOutside to the same
	 * value.
	 */
	public DialogBuilder setCancelable(boolean cancelable) {
		config.setCancelable(cancelable);
		return this;
	}
}
