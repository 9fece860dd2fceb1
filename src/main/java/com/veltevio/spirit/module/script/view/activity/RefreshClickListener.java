/*
 * Click listener that makes its BuyWebViewActivity load its page again through loadPage() on every
 * click.
 */
package com.veltevio.spirit.module.script.view.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener
{
    final BuyWebViewActivity activity;

    RefreshClickListener(BuyWebViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.loadPage();
    }
}
