/*
 * Clickable agreement link for the GP registration screen, working like AgreementSpan. A tap opens
 * the agreement URL in a web view titled from resources, and the link is drawn blue with no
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

class GpRegisterAgreementSpan extends ClickableSpan {

    final GPRegisterActivity activity;

    GpRegisterAgreementSpan(GPRegisterActivity gpRegisterActivity) {
        activity = gpRegisterActivity;
    }

    @Override
    public void onClick(View widget) {
        // The GP activity is the context, so the web page opens over that screen.
        ViewJumpManager.openWebView(activity, activity.getString(R.string.register_agreement_title), ServerUrls.argumentUrl);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(activity, R.color.common_blue));
        ds.setUnderlineText(false);
    }
}
