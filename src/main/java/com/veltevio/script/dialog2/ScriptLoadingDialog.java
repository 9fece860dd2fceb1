/*
 * Shows a centered floating progress overlay driven by ScriptEventMessage posts on the EventBus.
 * The constructor inflates the layout, caches its text, progress and blank views, and sets the
 * window parameters. Events only arrive between register and unregister. Each event resets the
 * widgets to percent-text mode, lets the switch choose the message and whether the percentage or
 * the spinner shows, then hands this view to the current float-view manager's updateView.
 */
package com.veltevio.script.dialog2;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltevio.basic_lib.floatview.FloatViewController;
import com.veltevio.basic_lib.floatview.view.BaseFloatView;
import com.veltevio.script.model.ScriptEventMessage;
import com.zalroren.IdRes;
import com.zalroren.LayoutRes;
import com.zalroren.StringRes;
import com.garrofen.utils.log.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScriptLoadingDialog extends BaseFloatView {

	private View blankView;
	private TextView loadingText;
	private TextView progressText;
	private ProgressBar progressBar;

	@Override
	public void register() {
		EventBus.getDefault().register(this);
	}

	@Override
	public void unregister() {
		EventBus.getDefault().unregister(this);
	}

	private Handler handler = new Handler();

	public ScriptLoadingDialog(Context context) {
		super(context);
		initView();
	}

	private void initView() {

		setContentView(LayoutRes.script_dialog_script_loading);

		View rootLayout = findViewById(IdRes.layout_main);
		blankView = findViewById(IdRes.layout_blank);
		loadingText = (TextView) findViewById(IdRes.tv_loading);
		progressText = (TextView) findViewById(IdRes.tv_progress);
		progressBar = (ProgressBar) findViewById(IdRes.pb_loading);

		rootLayout.setOnClickListener(null);
		Logger.info("ScriptLoadingView", "initView");

		initLayoutParams();
	}

	/**
	 * ThreadMode.MAIN delivers events on the main thread, so the views can be changed directly
	 * here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onScriptEvent(ScriptEventMessage eventMessage) {
		// A new logging listener is attached on every event and replaces the previous one.
		blankView.setOnClickListener(new LoadingBlankClickListener(this));
		// The default state is percentage text visible and spinner hidden; events not matched by
		// the switch keep it.
		progressText.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		switch (eventMessage.getEvent()) {
		case SCRIPT_GRANT_ROOT_START:
			loadingText.setText(StringRes.script_granting_root);
			progressText.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			blankView.setVisibility(View.GONE);
			layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
			break;
		case SCRIPT_CHECK_UPDATE:
			loadingText.setText(StringRes.script_checking);
			progressText.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			break;
		case SCRIPT_UPDATE_START:
			try {
				// Bundle.getInt yields 0 for a missing key, and a zero total throws
				// ArithmeticException at the division; the catch swallows it and leaves the
				// earlier text in place.
				int total = eventMessage.getBundle().getInt("total");
				int current = eventMessage.getBundle().getInt("current");
				progressText.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				// Multiplying before dividing keeps integer precision: current 37 and total 150
				// give 3700 / 150 = 24, shown as 24%.
				String percent = current * 100 / total + "%";
				progressText.setText(percent);
				if (eventMessage.getBundle().getBoolean("isUpdate")) {
					loadingText.setText(StringRes.script_updating);
				} else {
					loadingText.setText(StringRes.script_downloading);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case SCRIPT_UPDATE_SUCCESS:
			progressText.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			loadingText.setText(StringRes.script_loading_verify);
			// Passing null drops every pending callback and message queued on this dialog's
			// handler.
			handler.removeCallbacksAndMessages(null);
			break;
		}

		// Errors from the manager lookup or update are printed and swallowed, so the blank view
		// is still made visible.
		try {
			FloatViewController.getInstance().getCurrentManager().updateView(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		blankView.setVisibility(View.VISIBLE);
	}

	@Override
	public void initLayoutParams() {
		super.initLayoutParams();
		// Not focusable keeps key input with the windows behind; not touchable lets touches pass
		// through the overlay.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return false;
	}
}
