/*
 * Handles the close text in the title bar by finishing SimpleWebViewActivity at once, skipping the
 * web-history steps that onBackPressed takes.
 */
package com.veltevio.spirit.module.common.view.activity;

import android.view.View;

class WebCloseClickListener implements View.OnClickListener {
    final SimpleWebViewActivity activity;

    WebCloseClickListener(SimpleWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
