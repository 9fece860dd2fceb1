package com.veltevio.basic_lib.floatview;

import android.view.View;

/**
 * What a float view is shown with. DialogConfig and ToastConfig add their own parts.
 */
public class FloatViewConfig {

    /** Hide the view below while this one is on top. */
    public boolean hidePrevious = true;

    /** The back key closes the view. */
    public boolean dismissOnBack = true;

    public boolean dismissable = true;

    /** Touches do not reach what lies below the view. */
    public boolean modal = true;

    public String content;

    public String okText;

    public String cancelText;

    public boolean showCancel = true;

    public View.OnClickListener onOkClickListener;
}
