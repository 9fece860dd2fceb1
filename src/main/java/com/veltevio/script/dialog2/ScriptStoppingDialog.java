/*
 * Floating centered notice shown while a script stops, built from a ScriptStoppingInfo that is
 * also passed to the base float view. Its register and unregister do nothing, so it subscribes to
 * no events.
 */
package com.veltevio.script.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.veltevio.basic_lib.floatview.view.BaseFloatView;
import com.zalroren.IdRes;
import com.zalroren.LayoutRes;

public class ScriptStoppingDialog extends BaseFloatView {

	@Override
	public void register() {
	}

	@Override
	public void unregister() {
	}

	public ScriptStoppingDialog(Context context, ScriptStoppingInfo scriptStoppingInfo) {
		super(context, scriptStoppingInfo);

		setContentView(LayoutRes.script_dialog_script_stopping);

		TextView contentTv = (TextView) findViewById(IdRes.content);
		// A null info or an empty message leaves the text from the layout unchanged.
		if (scriptStoppingInfo != null && !TextUtils.isEmpty(scriptStoppingInfo.message)) {
			contentTv.setText(scriptStoppingInfo.message);
		}
	}

	@Override
	public void initLayoutParams() {
		super.initLayoutParams();
		// Same window setup as the loading dialog: no focus, no touch, centered and sized to its
		// content.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	}

}
