/*
 * Makes the customer service number at the end of the forgot-password tip tappable. A tap opens a
 * QQ chat, and the link is drawn blue with no underline.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.veltevio.spirit.module.common.ViewJumpManager;
import com.spirit.app.R;

class CustomerServiceSpan extends ClickableSpan {

    final PhoneRegister_ForgetPassword_Activity activity;

    CustomerServiceSpan(PhoneRegister_ForgetPassword_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The number comes from the same string resource that updateForType uses to place this
        // span, so the link target matches the visible text.
        ViewJumpManager.openQqChat(activity.getString(R.string.common_customer_service_qq));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(activity, R.color.common_blue));
        ds.setUnderlineText(false);
    }
}
