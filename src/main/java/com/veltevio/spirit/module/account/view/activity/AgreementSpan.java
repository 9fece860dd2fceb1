/*
 * Makes the agreement part of the registration tip tappable. A tap opens the agreement URL in an
 * in-app web view whose title comes from resources. The link is drawn in the common blue with no
 * underline.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.veltevio.spirit.config.ServerUrls;
import com.veltevio.spirit.module.common.ViewJumpManager;
import com.spirit.app.R;

class AgreementSpan extends ClickableSpan {

    final PhoneRegister_ForgetPassword_Activity activity;

    AgreementSpan(PhoneRegister_ForgetPassword_Activity phoneRegisterActivity) {
        this.activity = phoneRegisterActivity;
    }

    @Override
    public void onClick(View widget) {
        // The activity serves as the context for the web view, and the URL is read from the server
        // URL config at click time.
        ViewJumpManager.openWebView(activity, activity.getString(R.string.register_agreement_title), ServerUrls.argumentUrl);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Overriding updateDrawState replaces the default link style, so the span keeps the theme
        // blue and drops the underline.
        ds.setColor(ContextCompat.getColor(activity, R.color.common_blue));
        ds.setUnderlineText(false);
    }
}
