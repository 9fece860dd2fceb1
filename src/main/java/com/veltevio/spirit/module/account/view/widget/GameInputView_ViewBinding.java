package com.veltevio.spirit.module.account.view.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.oaennjjf.pbchhinl.R;

/**
 * Fills GameInputView's view fields from source by id and attaches the clear and arrow click
 * actions.
 */
public class GameInputView_ViewBinding implements Unbinder {
	private GameInputView target;

	public GameInputView_ViewBinding(GameInputView target, View source) {
		this.target = target;

		View view;
		view = butterknife.a.c.a(source, R.id.widget_game_input_btn_clear_text, "field 'mBtnClearText' and method 'onClickClearText'");
		target.mBtnClearText = (ImageView) butterknife.a.c.b(view, R.id.widget_game_input_btn_clear_text, "field 'mBtnClearText'", ImageView.class);
		mBtnClearText = view;
		// Clear button clicks reach target.onClickClearText through ClearTextClickAction.
		view.setOnClickListener(new ClearTextClickAction(this, target));
		target.mRightText = (TextView) butterknife.a.c.a(source, R.id.widget_game_input_right_text, "field 'mRightText'", TextView.class);
		target.mEditText = (EditText) butterknife.a.c.a(source, R.id.widget_game_input_edit, "field 'mEditText'", EditText.class);
		view = butterknife.a.c.a(source, R.id.widget_game_input_arrow, "field 'mArrow' and method 'onClickedArrow'");
		target.mArrow = (ImageView) butterknife.a.c.b(view, R.id.widget_game_input_arrow, "field 'mArrow'", ImageView.class);
		mArrow = view;
		// Arrow clicks reach target.onClickedArrow, which needs an arrow listener already set.
		view.setOnClickListener(new ArrowClickAction(this, target));
	}

	private View mBtnClearText;
	private View mArrow;
}
