/*
 * Click handler that removes every view held by the global float view manager; the stored
 * presenter is never used.
 */
package com.veltevio.spirit.module.float_view.presenter;

import android.view.View;

import com.veltevio.basic_lib.floatview.GlobalFloatViewManager;

class HideClickListener implements View.OnClickListener
{
    final SmallPointPresenter presenter;

    HideClickListener(SmallPointPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v)
    {
        GlobalFloatViewManager.getInstance().removeAllViews();
    }
}
