/*
 * Click listener that closes its BuyWebViewActivity by calling finish() on every click.
 */
package com.veltevio.spirit.module.script.view.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
    final BuyWebViewActivity activity;

    FinishClickListener(BuyWebViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
