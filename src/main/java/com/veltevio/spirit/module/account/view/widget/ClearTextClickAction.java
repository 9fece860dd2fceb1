/*
 * Debounced click action that GameInputView_ViewBinding puts on the clear button. It calls
 * GameInputView.onClickClearText, which empties the edit text.
 */
package com.veltevio.spirit.module.account.view.widget;

import android.view.View;

class ClearTextClickAction extends butterknife.internal.DebouncingOnClickListener {
	final GameInputView view;
	final GameInputView_ViewBinding binding;
	ClearTextClickAction(GameInputView_ViewBinding binding, GameInputView view) {
		this.binding = binding;
		this.view = view;
	}

	@Override
	public void doClick(View v) {
		 view.onClickClearText();
	}

}
