/*
 * Builds the script settings page for an activity and keeps it in step with the shell connection
 * state. show inflates the layout once and binds the version line, state cards and click handlers.
 * It then registers for state changes until hide removes the listener. Each time state is read,
 * ShellConnectCenter's connection flag and environment mode decide which of the root and no-root
 * cards shows success. Clicking a card that is not active opens the script_setting_2 route with a
 * type that tells it which setup to show.
 */
package com.veltevio.script.setting;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevio.basic_lib.widget.background.BackgroundBuilder;
import com.veltevio.router.Router;
import com.veltevio.script.noroot.NorootActiveStateCenter;
import com.veltevio.script.noroot.StateListener;
import com.zalroren.ColorRes;
import com.zalroren.IdRes;
import com.zalroren.LayoutRes;
import com.zalroren.StringRes;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.h.ShellConnectCenter;
import com.fenbevik.config.ScriptEngineUpdater;

import java.lang.ref.WeakReference;

public class ScriptSettingView implements View.OnClickListener, StateListener {

	private View contentView;

	/**
	 * Held weakly so this view does not keep the activity alive, which means get() can return null
	 * once the activity is gone. It is package-private so SettingClickListener can read it.
	 */
	WeakReference<Activity> activityRef;

	public ScriptSettingView(Activity activity) {
		activityRef = new WeakReference<>(activity);
	}

	public View getContentView() {
		return contentView;
	}

	/**
	 * Inflation happens only on the first call made while the activity is alive; later calls reuse
	 * the view. Every call rebinds the content and adds this as a listener again, so each call
	 * should be paired with hide.
	 */
	public void show() {
		if (contentView == null && activityRef.get() != null) {
			contentView = LayoutInflater.from(activityRef.get()).inflate(LayoutRes.script_setting_content, null);
			contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		bindContent();
		NorootActiveStateCenter.getInstance().addListener(this);
	}

	public void hide() {
		NorootActiveStateCenter.getInstance().removeListener(this);
	}

	/**
	 * Fills the version line from the setting_version format, passing the app version, channel and
	 * engine version as its three arguments in that order.
	 */
	private void bindContent() {
		refreshStates();

		String verName = AppContext.getVersionName();
		String chanel = AppContext.getChannelName(activityRef.get());
		String engineVer = ScriptEngineUpdater.getVersionInfo();
		String fenbeVikVer = activityRef.get().getString(StringRes.setting_version, verName, chanel, engineVer);
		TextView fenbeVikVerText = (TextView) contentView.findViewById(IdRes.xx_version_and_engine_verison_tx);
		fenbeVikVerText.setText(fenbeVikVer);

		// A fresh wrapper and listener are created on every bind; the row opens the settings route
		// with type 1.
		FloatPermissionItem permissionItem = new FloatPermissionItem(contentView.findViewById(IdRes.no_setup_more_setting));
		permissionItem.setTitle(activityRef.get().getString(StringRes.setting_script_set_script_check_more_settings));
		permissionItem.setOnItemClickListener(new SettingClickListener(this));

		contentView.findViewById(IdRes.script_state_noroot_layout).setOnClickListener(this);
		contentView.findViewById(IdRes.script_state_noroot_layout_more).setOnClickListener(this);
		contentView.findViewById(IdRes.script_state_root_layout).setOnClickListener(this);
		contentView.findViewById(IdRes.script_state_root_layout_more).setOnClickListener(this);

	}

	@Override
	public void onStateChanged(boolean updated, boolean rootMode) {
		// Both arguments are ignored; the states are re-read from ShellConnectCenter instead.
		refreshStates();
	}

	/**
	 * When disconnected, both cards are marked failed and the failure tip shows. When connected,
	 * the success tip shows and exactly one card is marked successful, chosen by mode.
	 */
	private void refreshStates() {
		boolean isConnected = ShellConnectCenter.getInstance().isConnected();
		int mode = ShellConnectCenter.getInstance().getEnvMode();
		if (!isConnected) {
			updateEnvTip(false);
			updateRootState(false);
			updateNoRootState(false);
		} else if (mode == 2) {
			// mode 2: root environment
			updateEnvTip(true);
			updateRootState(true);
			updateNoRootState(false);
		} else {
			// Any connected mode other than 2 counts as the no-root environment.
			updateEnvTip(true);
			updateRootState(false);
			updateNoRootState(true);
		}
	}

	/**
	 * succ chooses the success text with the blue badge, otherwise the check-root-ways hint with
	 * the gray badge; a new drawable is built on each call.
	 */
	private void updateRootState(boolean succ) {
		TextView stateTv = (TextView) contentView.findViewById(IdRes.script_state_root_tv);
		TextView moreTv = (TextView) contentView.findViewById(IdRes.script_state_root_more_tv);
		if (succ) {
			moreTv.setText(StringRes.setting_script_set_script_check_more_settings);
			stateTv.setText(StringRes.setting_script_set_script_root_state_succ);
			stateTv.setBackgroundDrawable(new BackgroundBuilder(activityRef.get()).setRound(true).setSolid(true).build(contentView.getResources().getColor(ColorRes.script_common_blue)));
		} else {
			moreTv.setText(StringRes.setting_script_set_script_check_root_ways);
			stateTv.setText(StringRes.setting_script_set_script_root_state_fail);
			stateTv.setBackgroundDrawable(new BackgroundBuilder(activityRef.get()).setRound(true).setSolid(true).build(contentView.getResources().getColor(ColorRes.script_common_disable_gray)));
		}
	}

	/**
	 * Mirror of updateRootState for the no-root card, whose failure hint points to the activation
	 * ways.
	 */
	private void updateNoRootState(boolean succ) {
		TextView stateTv = (TextView) contentView.findViewById(IdRes.script_state_noroot_tv);
		TextView moreTv = (TextView) contentView.findViewById(IdRes.script_state_noroot_more_tv);
		if (succ) {
			moreTv.setText(StringRes.setting_script_set_script_check_more_settings);
			stateTv.setText(StringRes.setting_script_set_script_noroot_state_succ);
			stateTv.setBackgroundDrawable(new BackgroundBuilder(activityRef.get()).setRound(true).setSolid(true).build(contentView.getResources().getColor(ColorRes.script_common_blue)));
		} else {
			moreTv.setText(StringRes.setting_script_set_script_check_active_ways);
			stateTv.setText(StringRes.setting_script_set_script_noroot_state_fail);
			stateTv.setBackgroundDrawable(new BackgroundBuilder(activityRef.get()).setRound(true).setSolid(true).build(contentView.getResources().getColor(ColorRes.script_common_disable_gray)));
		}
	}

	private void updateEnvTip(boolean succ) {
		TextView tipView = (TextView) contentView.findViewById(IdRes.set_script_env_tip);
		if (succ) {
			tipView.setText(StringRes.setting_script_set_script_env_tips_succ);
		} else {
			String p1 = contentView.getContext().getString(StringRes.setting_script_set_script_env_tips_fail);
			String p2 = contentView.getContext().getString(StringRes.setting_script_set_script_env_tips_fail_2);
			// The red span covers only the second part: if p1 has 10 characters and p2 has 6, the
			// span runs from index 10 to 16.
			String tip = p1 + p2;
			int start = p1.length();
			SpannableString sp = new SpannableString(tip);
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(contentView.getResources().getColor(ColorRes.script_common_red));
			sp.setSpan(colorSpan, start, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tipView.setText(sp);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// type stays 1 when the clicked card is already active, and no route opens in that case.
		int type = 1;
		if (id == IdRes.script_state_noroot_layout || id == IdRes.script_state_noroot_layout_more) {
			if (ShellConnectCenter.getInstance().isConnected() && ShellConnectCenter.getInstance().getEnvMode() == 1) {
				type = 1;
			} else {
				// Type 2 asks for no-root setup; it is chosen when disconnected or in any mode
				// other than 1.
				type = 2;
			}
			if (type == 2) {
				Router.routeTo("script_setting_2").putExtra("SCRIPT_SETTING2_TYPE", type).start(activityRef.get());
			}
		} else if (id == IdRes.script_state_root_layout || id == IdRes.script_state_root_layout_more) {
			if (ShellConnectCenter.getInstance().isConnected() && ShellConnectCenter.getInstance().getEnvMode() == 2) {
				type = 1;
			} else {
				// Type 3 asks for root setup; it is chosen whenever the shell is not connected in
				// mode 2.
				type = 3;
			}
			if (type == 3) {
				Router.routeTo("script_setting_2").putExtra("SCRIPT_SETTING2_TYPE", type).start(activityRef.get());
			}
		}
	}
}
