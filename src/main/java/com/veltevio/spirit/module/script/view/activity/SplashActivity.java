/*
 * Startup screen that waits for the script config fetch, then shows a splash ad or the default
 * screen before moving to MainActivity. onCreate() starts the fetch; SplashRequestCallback later
 * loads the ad, binds views and queues message 1 on the shared handler after displayDelay. Skip
 * and ad taps call jumpToMain(), which cancels message 1 and finishes. An ad with a banner id but
 * no url goes through AdInfoLoadTask, AdInfoCallback and, on failure, a retry dialog, all posted
 * to that same handler.
 */
package com.veltevio.spirit.module.script.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.veltevio.spirit.module.BaseLoadingActivity;
import com.veltevio.spirit.module.InitManager;
import com.veltevio.spirit.module.common.ViewJumpManager;
import com.veltevio.spirit.module.script.ScriptCallback;
import com.veltevio.spirit.module.script.ScriptStateListener;
import com.veltevio.spirit.module.script.main.EmptyScriptPresenter;
import com.veltevio.spirit.module.script.model.ScriptConfig;
import com.veltevio.spirit.splash.SplashAd;
import com.veltevio.spirit.splash.SplashAdManager;
import com.veltevio.spirit.widget.GPImageView;
import com.veltevio.spirit.widget.dialog.DialogCallback;
import com.veltevio.spirit.widget.dialog.DialogHelper;
import com.veltevio.spirit.widget.dialog.DialogOptions;
import com.app.resources.R;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.prefs.PrefsUtils;
import com.garrofen.utils.log.Logger;

public class SplashActivity extends BaseLoadingActivity implements View.OnClickListener, ScriptStateListener
{
    /**
     * Static copy of the current display delay in milliseconds; readSplashAd() sets it and
     * finish() resets it to 0.
     */
    public static long lastAdDelay = 0L;
    private ScriptCallback splashPresenter;
    SplashAd splashAd;
    private View adView;
    private View skipButton;
    private GPImageView splashImage;
    private View topLayout;
    /**
     * hasAd and displayDelay keep these defaults until the config callback runs readSplashAd().
     */
    private boolean hasAd = false;
    /**
     * Milliseconds before message 1 is delivered; stays 3000 when there is no ad.
     */
    private long displayDelay = 3000L;
    /**
     * Shared with the helper classes, which post work to it and cancel message 1 through it.
     */
    Handler handler = new SplashHandler(this);

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_splash);
        // EmptyScriptPresenter receives this activity and is executed at once, before the config
        // fetch starts.
        this.splashPresenter = new EmptyScriptPresenter(this);
        this.splashPresenter.execute();
        // The IS_SPIRIT_FORBIDDEN preference is reset to false on each creation of this screen.
        PrefsUtils.putBoolean("IS_SPIRIT_FORBIDDEN", false);
        Logger.log("SplashActivity", "beginRequest");
        // The callback runs readSplashAd(), bindViews() and showSplashView() in that order, so
        // hasAd and displayDelay are set before any view is shown.
        ScriptConfig.getInstance().fetchConfig(AppContext.getContext(), new SplashRequestCallback(this));
        // The background task starts right after the fetch is requested, without waiting for its
        // callback.
        InitManager.startBackgroundTask();
    }

    final void readSplashAd() {
        this.splashAd = SplashAdManager.getSplashAd();
        Logger.log("SplashActivity", "mSplashAd is " + this.splashAd);
        if(this.splashAd == null) {
            this.hasAd = false;
        } else {
            this.hasAd = true;
            // shown for at least 3 seconds
            this.displayDelay = (long)((this.splashAd.adInfo.getShowSeconds() >= 3?this.splashAd.adInfo.getShowSeconds():3) * 1000L);
        }

        // Also set when there is no ad, in which case it holds the current displayDelay, 3000 by
        // default.
        lastAdDelay = this.displayDelay;
    }

    final void bindViews() {
        this.adView = this.findViewById(R.id.splash_ad_view);
        this.skipButton = this.findViewById(R.id.gp_game_splash_btn_skip);
        this.splashImage = (GPImageView)this.findViewById(R.id.gp_game_splash_iv_splash);
        this.topLayout = this.findViewById(R.id.gp_game_splash_rl_top);
    }

    final void showSplashView() {
        if(this.skipButton != null) {
            // The activity itself handles the skip click, in onClick().
            this.skipButton.setOnClickListener(this);
        }

        if(this.hasAd) {
            Logger.log("SplashActivity", "show ad view ");
            this.adView.setVisibility(View.VISIBLE);
            this.splashImage.setImage(this.splashAd.imageUrl);
            // Skip flag 0 hides the skip button; any other value shows it.
            if(this.splashAd.adInfo.getSkipFlag() == 0) {
                this.skipButton.setVisibility(View.GONE);
            } else {
                this.skipButton.setVisibility(View.VISIBLE);
            }

            // Only the ad image gets a tap handler; the default screen has none.
            this.splashImage.setOnClickListener(new AdImageClickListener(this));
        } else {
            Logger.log("SplashActivity", "show default view");
            this.adView.setVisibility(View.GONE);
        }

        // Queued in both branches; jumpToMain(), the skip click and the web-view path cancel it
        // with removeMessages(1).
        this.handler.sendEmptyMessageDelayed(1, this.displayDelay);
    }

    public void onClick(View view) {
        // Only the skip button's id is acted on; clicks from any other view are ignored.
        if(view.getId() == R.id.gp_game_splash_btn_skip) {
            Logger.log("SplashActivity", "on Click btn skip");
            this.handler.removeMessages(1);
            this.jumpToMain();
        }

    }

    final void handleAdClick() {
        // A banner id of 0 or more with an empty url means the target must be fetched first.
        // Example: id 7 with an empty url requests the banner; id -1 opens the url path even when
        // the url is empty, with the ad title or a fixed default title when that is empty.
        if(this.splashAd.adInfo.getBannerId() >= 0 && TextUtils.isEmpty(this.splashAd.adInfo.getUrl())) {
            Logger.log("SplashActivity", "url 为空，BannerID is" + this.splashAd.adInfo.getBannerId());
            this.requestAdInfo();
        } else {
            Logger.log("SplashActivity", "url is " + this.splashAd.adInfo.getUrl());
            this.handler.removeMessages(1);
            ViewJumpManager.openWebView(this, TextUtils.isEmpty(this.splashAd.adInfo.getTitle())?"推广":this.splashAd.adInfo.getTitle(), this.splashAd.adInfo.getUrl());
        }

    }

    final void jumpToMain() {
        // Cancels message 1 before leaving, so the timed message cannot act on this screen after
        // it starts MainActivity.
        this.handler.removeMessages(1);
        this.startActivity(new Intent(this, MainActivity.class));
        Logger.log("SplashActivity", "jump to mainActivity");
        this.finish();
        // Called after finish() so the fade applies to this screen's closing transition.
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    final void requestAdInfo() {
        // Posted rather than run inline, so the load starts on a later turn of the handler queue.
        this.handler.post(new AdInfoLoadTask(this));
    }

    final void showRetryDialog() {
        this.handler.post(new RetryDialogRunnable(this));
    }

    final void showConfirmDialog(String title, String message, String positiveText, String negativeText, DialogCallback callback) {
        DialogOptions options = new DialogOptions();
        // A null or empty title hides the title area.
        if(TextUtils.isEmpty(title)) {
            options.setShowTitle(false);
        } else {
            options.setShowTitle(true);
            options.setTitle(title);
        }

        // A null or empty negative label hides the negative button, giving a one-button dialog.
        if(TextUtils.isEmpty(negativeText)) {
            options.setHideNegative(true);
        } else {
            options.setHideNegative(false);
            options.setNegativeText(negativeText);
        }

        options.setPositiveText(positiveText);
        options.setMessage(message);
        options.setCallback(callback);
        DialogHelper.showCommonDialog(this, options);
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returns true for every key event without passing it on, so back and all other keys do
        // nothing on this screen.
        return true;
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onRestart() {
        super.onRestart();
        // adView is non-null only after bindViews() has run; returning from a stop then re-queues
        // message 1 with the full displayDelay.
        if(this.adView != null) {
            this.handler.removeMessages(1);
            this.handler.sendEmptyMessageDelayed(1, this.displayDelay);
        }
    }

    public void finish() {
        super.finish();
        // Clears the static delay whenever this screen finishes, including through jumpToMain().
        lastAdDelay = 0L;
    }
}
