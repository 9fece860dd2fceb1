/*
 * Handles the back image in SimpleWebViewActivity's title bar by calling onBackPressed, so the web
 * history is stepped back before the activity closes.
 */
package com.veltevio.spirit.module.common.view.activity;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
    final SimpleWebViewActivity activity;

    WebBackClickListener(SimpleWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
