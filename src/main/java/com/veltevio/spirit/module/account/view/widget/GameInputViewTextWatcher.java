/*
 * TextWatcher on GameInputView's EditText. It keeps the clear button in step with the contents and
 * passes all three callbacks on to the view's optional textWatcher.
 */
package com.veltevio.spirit.module.account.view.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class GameInputViewTextWatcher implements TextWatcher {
	final GameInputView view;
	GameInputViewTextWatcher(GameInputView view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if(view.textWatcher != null){
			view.textWatcher.beforeTextChanged(s, start, count, after);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(view.textWatcher != null){
			view.textWatcher.onTextChanged(s, start, before, count);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any non-empty text shows the clear button whatever the focus; null or empty text hides
		// it.
		if (s != null && s.toString().length() > 0) {
			view.mBtnClearText.setVisibility(View.VISIBLE);
		} else {
			view.mBtnClearText.setVisibility(View.GONE);
		}
		// Visibility is updated before the outside watcher runs, so that watcher sees the button
		// in its new state.
		if(view.textWatcher != null){
			view.textWatcher.afterTextChanged(s);
		}
	}
}
