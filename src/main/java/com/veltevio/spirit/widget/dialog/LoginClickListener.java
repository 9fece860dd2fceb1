/*
 * Opens the login page through the router route "login_single_instance", using the context
 * captured at construction.
 */
package com.veltevio.spirit.widget.dialog;

import android.content.Context;
import android.view.View;

import com.veltevio.router.Router;

final class LoginClickListener implements View.OnClickListener {
    final Context context;

    LoginClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Router.routeTo("login_single_instance").navigate(context);
    }
}
