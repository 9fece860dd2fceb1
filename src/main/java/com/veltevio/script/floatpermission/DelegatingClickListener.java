/*
 * Wraps a click listener for a dialog button; every click is forwarded with a null view, so the
 * wrapped listener must not use its argument.
 */
package com.veltevio.script.floatpermission;

import android.view.View;

final class DelegatingClickListener implements View.OnClickListener {

    final View.OnClickListener delegate;

    DelegatingClickListener(View.OnClickListener listener) {
        this.delegate = listener;
    }

    @Override
    public void onClick(View view) {
        this.delegate.onClick((View)null);
    }
}
