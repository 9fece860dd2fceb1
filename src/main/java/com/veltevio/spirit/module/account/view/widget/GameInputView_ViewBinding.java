/*
 * Binds GameInputView's four views by id and puts debounced click actions on the clear button and
 * the arrow; unbind reverses all of this. The constructor also keeps the clear button and the
 * arrow as plain View fields, so unbind can still remove their listeners after it has nulled the
 * target's fields.
 */
package com.veltevio.spirit.module.account.view.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.oaennjjf.pbchhinl.R;

public class GameInputView_ViewBinding implements Unbinder {
	private GameInputView target;

	public GameInputView_ViewBinding(GameInputView target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails when the id is absent from source, and the description string
		// names the field and method in that error.
		view = butterknife.internal.Utils.findRequiredView(source, R.id.widget_game_input_btn_clear_text, "field 'mBtnClearText' and method 'onClickClearText'");
		// castView checks that the found view is an ImageView before it is assigned to the target.
		target.mBtnClearText = (ImageView) butterknife.internal.Utils.castView(view, R.id.widget_game_input_btn_clear_text, "field 'mBtnClearText'", ImageView.class);
		mBtnClearText = view;
		view.setOnClickListener(new ClearTextClickAction(this, target));
		target.mRightText = (TextView) butterknife.internal.Utils.findRequiredViewAsType(source, R.id.widget_game_input_right_text, "field 'mRightText'", TextView.class);
		target.mEditText = (EditText) butterknife.internal.Utils.findRequiredViewAsType(source, R.id.widget_game_input_edit, "field 'mEditText'", EditText.class);
		view = butterknife.internal.Utils.findRequiredView(source, R.id.widget_game_input_arrow, "field 'mArrow' and method 'onClickedArrow'");
		target.mArrow = (ImageView) butterknife.internal.Utils.castView(view, R.id.widget_game_input_arrow, "field 'mArrow'", ImageView.class);
		mArrow = view;
		view.setOnClickListener(new ArrowClickAction(this, target));
	}

	private View mBtnClearText;
	private View mArrow;

	@Override
	public void unbind() {
		GameInputView target = this.target;
		// A second unbind throws, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBtnClearText = null;
		target.mRightText = null;
		target.mEditText = null;
		target.mArrow = null;

		// Listeners are removed through the kept View references, since the target's fields are
		// already null at this point.
		mBtnClearText.setOnClickListener(null);
		mBtnClearText = null;
		mArrow.setOnClickListener(null);
		mArrow = null;
	}
}
