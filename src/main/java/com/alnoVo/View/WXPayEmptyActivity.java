/*
 * Hands a payment string from the launching intent to another app and closes once the user
 * returns. onCreate hides the script engine's views and the floating view, starts an activity
 * built from the string and sets the is_paying_script preference. onResume finishes the activity
 * on a resume more than 500 ms after its first one. onDestroy shows both views again and clears
 * the preference. If building or starting the intent throws, the activity finishes at once, and
 * the same onDestroy restore still runs.
 */
package com.alnoVo.View;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.veltevio.basic_lib.floatview.FloatViewController;
import com.garrofen.utils.log.Logger;
import com.garrofen.utils.prefs.PrefsUtils;
import com.fenbevik.engine.ScriptEngineRunnerProxy;

import java.net.URI;

public class WXPayEmptyActivity extends Activity {
	private boolean justCreated = false;
	private long resumeTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Logger.debug("WXPayEmptyActivity", "onCreate");

		Intent intent2 = getIntent();

		Bundle bundle = intent2.getExtras();
		// This runs outside the try, so a missing extras bundle throws here. A missing key gives
		// null, and startsWith below then throws inside the try.
		String wx_pay_params = bundle.getString("WX_PAY_PARAMS");

		try {
			ScriptEngineRunnerProxy.newInstance(getApplication()).hideAllView();

			FloatViewController.getInstance().getCurrentManager().hideFloatView();

			Intent intent = null;
			if (wx_pay_params.startsWith("intent://") && wx_pay_params.contains("com.tencent.mm")) {
				intent = Intent.parseUri(wx_pay_params, Intent.URI_INTENT_SCHEME);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				// Clearing the component and adding the browsable category stop the parsed intent
				// from naming an exact activity, so it resolves the way a link does.
				intent.setComponent(null);
			} else {
				// Going through java.net.URI first makes a malformed string throw
				// URISyntaxException, which the catch below handles.
				Uri uri = Uri.parse(new URI(wx_pay_params).toString());
				intent = new Intent();
				intent.setData(uri);
			}

			startActivity(intent);

		} catch (Exception e) {
			Logger.error("WXPayEmptyActivity", e);

			finish();
		}
		justCreated = true;
		PrefsUtils.putBoolean("is_paying_script", true);
	}

	@Override
	protected void onDestroy() {
		Logger.debug("WXPayEmptyActivity", "onDestroy");
		FloatViewController.getInstance().getCurrentManager().showFloatView();

		ScriptEngineRunnerProxy.newInstance(getApplication()).showAllView();
		PrefsUtils.putBoolean("is_paying_script", false);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.debug("WXPayEmptyActivity", "onResume, mIsOnCreate=" + justCreated);
		// The first resume follows creation; a later one (not too soon after) means the user came back
		if (justCreated) {
			justCreated = false;
			// The first resume's time is the reference for the 500 ms check and is never updated,
			// so once 500 ms have passed any later resume finishes.
			resumeTime = System.currentTimeMillis();
		} else {
			if (System.currentTimeMillis() - resumeTime > 500) {
				Logger.debug("WXPayEmptyActivity", "pay finished, return back");
				finish();
			} else {
				Logger.debug("WXPayEmptyActivity", "too quick, ignore");
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Logger.debug("WXPayEmptyActivity", "onRestart");

	}
}
