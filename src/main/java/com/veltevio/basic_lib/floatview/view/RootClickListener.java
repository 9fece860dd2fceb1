/*
 * Does nothing on click; attaching it makes the content view clickable, so taps on it don't reach
 * the background listener.
 */
package com.veltevio.basic_lib.floatview.view;

import android.view.View;

class RootClickListener implements View.OnClickListener {
    final BaseFloatView owner;

    RootClickListener(BaseFloatView owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {

    }
}
