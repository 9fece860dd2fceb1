/*
 * Focus listener on GameInputView's EditText. The clear button shows only when the field gains
 * focus while already holding text, and losing focus always hides it.
 */
package com.veltevio.spirit.module.account.view.widget;

import android.view.View;

class GameInputViewFocusListener implements View.OnFocusChangeListener {
    final GameInputView view;

    GameInputViewFocusListener(GameInputView view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !view.mEditText.getText().toString().isEmpty()) {
            view.mBtnClearText.setVisibility(View.VISIBLE);
        } else {
            view.mBtnClearText.setVisibility(View.GONE);
        }
    }
}
