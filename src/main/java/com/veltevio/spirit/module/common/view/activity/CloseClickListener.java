/*
 * Handles the title bar's close text by finishing the activity directly, without going through
 * back handling.
 */
package com.veltevio.spirit.module.common.view.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final EmptyNoNetActivity activity;

    CloseClickListener(EmptyNoNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
