/*
 * Sends clicks on the float view's own background, outside its content view, to
 * BaseFloatView.onViewClicked.
 */
package com.veltevio.basic_lib.floatview.view;

import android.view.View;

class BackgroundClickListener implements View.OnClickListener {
    final BaseFloatView owner;

    BackgroundClickListener(BaseFloatView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onViewClicked();
    }
}
