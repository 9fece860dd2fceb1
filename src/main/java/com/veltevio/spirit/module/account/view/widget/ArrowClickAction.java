/*
 * Debounced click action that GameInputView_ViewBinding puts on the arrow image. It calls
 * GameInputView.onClickedArrow, which forwards to the listener set by setArrowListener.
 */
package com.veltevio.spirit.module.account.view.widget;

import android.view.View;

class ArrowClickAction extends butterknife.internal.DebouncingOnClickListener {
	final GameInputView view;
	final GameInputView_ViewBinding binding;
	ArrowClickAction(GameInputView_ViewBinding binding, GameInputView view) {
		this.binding = binding;
		this.view = view;
	}

	@Override
	public void doClick(View v) {
		 view.onClickedArrow();
	}

}
