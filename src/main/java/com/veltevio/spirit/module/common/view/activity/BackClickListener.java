/*
 * Routes the title bar's back image to the activity's onBackPressed, so it behaves like the
 * hardware back key.
 */
package com.veltevio.spirit.module.common.view.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final EmptyNoNetActivity activity;

    BackClickListener(EmptyNoNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
