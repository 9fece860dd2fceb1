/*
 * A compound input widget: an EditText with a clear button, an arrow image and an optional
 * right-side label, inflated from a layout and bound by ButterKnife. Construction inflates and
 * binds first, then applies the XML attributes, because the setters write into the bound views.
 * GameInputViewTextWatcher and GameInputViewFocusListener show the clear button only while the
 * field holds text, and on a focus change only while it is focused. They also forward edits to an
 * optional outside TextWatcher. Arrow taps go to a listener the caller supplies.
 */
package com.veltevio.spirit.module.account.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oaennjjf.pbchhinl.R;

public class GameInputView extends RelativeLayout {
	@BindView(value = R.id.widget_game_input_edit)
	EditText mEditText;

	@BindView(value = R.id.widget_game_input_btn_clear_text)
	ImageView mBtnClearText;

	@BindView(value = R.id.widget_game_input_arrow)
	ImageView mArrow;

    @BindView(value = R.id.widget_game_input_right_text)
    TextView mRightText;

	/**
	 * An optional outside watcher. GameInputViewTextWatcher reads this field on every edit and
	 * forwards to it when it is non-null, so it can be replaced at any time.
	 */
	TextWatcher textWatcher;

	/**
	 * The target of onClickedArrow, which is stored by setArrowListener.
	 */
	private OnClickListener arrowListener;

	public GameInputView(Context context) {
		this(context, null);
	}

	public GameInputView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GameInputView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Binding has to come before applyAttributes, because setHint, setText and setRightText
		// write into the bound views.
		initViews(context);
		applyAttributes(context, attrs);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.widget_game_input_view, this);
		ButterKnife.bind(this);

		// The clear button starts hidden; from then on the watcher and the focus listener added
		// below toggle it.
		mBtnClearText.setVisibility(GONE);
		mEditText.addTextChangedListener(new GameInputViewTextWatcher(this));
        mEditText.setOnFocusChangeListener(new GameInputViewFocusListener(this));
	}

	private void applyAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, com.veltevio.spirit.R.styleable.GameInputView);
		// attribute indices: 0 = hint, 1 = text, 2 = right text
		String hint = a.getString(0);
		// A missing or empty hint or text attribute is skipped, which leaves the edit text as
		// inflated.
		if (!TextUtils.isEmpty(hint)) {
			setHint(hint);
		}

		String text = a.getString(1);
		if (!TextUtils.isEmpty(text)) {
			setText(text);
		}

        String rightText = a.getString(2);
        if (!TextUtils.isEmpty(rightText)) {
            setRightText(rightText);
        } else {
            // With no right-text attribute the label is set to GONE, so it takes no space in the
            // layout.
            mRightText.setVisibility(GONE);
        }

		// Releases the TypedArray once all three reads are done; it must not be read after this.
		a.recycle();
	}

	@OnClick(value = {R.id.widget_game_input_btn_clear_text})
	public void onClickClearText() {
		// Emptying the text fires afterTextChanged, which hides the clear button again.
		mEditText.setText("");
	}

	public void setTextWatcher(TextWatcher textWatcher){
		this.textWatcher = textWatcher;
	}

	public boolean requestEditFocus() {
		return mEditText.requestFocus();
	}

	public EditText getEditText() {
		return mEditText;
	}

	public void setText(CharSequence text) {
		mEditText.setText(text);
	}

	public void setHint(CharSequence text) {
		mEditText.setHint(text);
	}

	public void setHint(int resid) {
		mEditText.setHint(resid);
	}

	/**
	 * Returns the current contents of the EditText as a String.
	 */
	public String getText() {
		return mEditText.getText().toString();
	}

	public void setInputType(int inputType) {
		mEditText.setInputType(inputType);
	}

    public void setInputMaxLength(int maxLength) {
        // Installs a single length filter, which replaces any filters already on the EditText.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setRightTextEnabled(boolean enabled){
        mRightText.setEnabled(enabled);
    }

    /**
     * Null or empty text hides the label rather than showing a blank one.
     */
    public void setRightText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            mRightText.setVisibility(GONE);
        } else {
            mRightText.setVisibility(VISIBLE);
            mRightText.setText(text);
        }
    }

    public void setRightTextClickListener(OnClickListener listener) {
        mRightText.setOnClickListener(listener);
    }

	public void setArrowListener(OnClickListener listener) {
		arrowListener = listener;
	}

	public ImageView getArrow() {
		return mArrow;
	}

	@OnClick(value = R.id.widget_game_input_arrow)
	public void onClickedArrow() {
		// Passes mArrow as the clicked view, not the view the click action received.
		arrowListener.onClick(mArrow);
	}

}
