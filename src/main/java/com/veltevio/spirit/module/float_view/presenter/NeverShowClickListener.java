/*
 * Click handler that saves the never-show preference and then removes every global floating view,
 * so later hide hints are skipped.
 */
package com.veltevio.spirit.module.float_view.presenter;

import android.view.View;

import com.veltevio.basic_lib.floatview.GlobalFloatViewManager;
import com.garrofen.utils.prefs.PrefsUtils;

class NeverShowClickListener implements View.OnClickListener
{
    final SmallPointPresenter presenter;

    NeverShowClickListener(SmallPointPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v)
    {
        // This key must match the one showHideHint reads, or the dialog keeps appearing.
        PrefsUtils.putBoolean("NEVER_SHOW_HIDE_SPIRIT_DIALOG", true);
        GlobalFloatViewManager.getInstance().removeAllViews();
    }
}
