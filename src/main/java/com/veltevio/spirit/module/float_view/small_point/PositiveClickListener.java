/*
 * Handles the dialog's positive button. When showCancelButton is set it removes the dialog first,
 * and then it runs the config's positiveListener if one exists.
 */
package com.veltevio.spirit.module.float_view.small_point;

import android.view.View;

import com.veltevio.basic_lib.floatview.DialogConfig;

class PositiveClickListener implements View.OnClickListener
{
    final FloatDialogView dialog;

    PositiveClickListener(FloatDialogView dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // Removal comes before the listener, so the listener runs after the dialog is already
        // gone.
        if (((DialogConfig) dialog.config).showCancelButton)
        {
            dialog.dismissDialog();
        }

        if (((DialogConfig) dialog.config).positiveListener != null)
        {
            ((DialogConfig) dialog.config).positiveListener.onClick(v);
        }
    }
}
