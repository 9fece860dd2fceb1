/*
 * Maps a numeric tag to a newly built floating view on the app-wide context and stamps that tag
 * onto it. Tag 1000 gives a SmallPointView, 100001 gives a FloatDialogView and 100002 gives a
 * LoadingDialog. Any other tag returns null.
 */
package com.veltevio.spirit.module.float_view.model;

import com.veltevio.basic_lib.floatview.DialogConfig;
import com.veltevio.basic_lib.floatview.FloatView;
import com.veltevio.basic_lib.floatview.FloatViewConfig;
import com.veltevio.basic_lib.floatview.ToastConfig;
import com.veltevio.script.dialog.LoadingDialog;
import com.veltevio.spirit.module.float_view.small_point.FloatDialogView;
import com.veltevio.spirit.module.float_view.small_point.SmallPointView;
import com.garrofen.utils.AppContext;

public class FloatViewFactory implements com.veltevio.basic_lib.floatview.FloatViewFactory {
    @Override
    public FloatView createView(int tag, FloatViewConfig config) {
        // A null config becomes a default FloatViewConfig. Cases 100001 and 100002 downcast the
        // config, so callers must pass a DialogConfig or a ToastConfig for them, or the cast
        // throws ClassCastException.
        if (config == null) {
            config = new FloatViewConfig();
        }
        FloatView view = null;
        switch (tag) {
            case 1000:
                view = new SmallPointView(AppContext.getContext());
                break;
            case 100001:
                view = new FloatDialogView(AppContext.getContext(), (DialogConfig) config);
                break;
            case 100002:
                view = new LoadingDialog(AppContext.getContext(), (ToastConfig) config);
                break;
            default:
                break;
        }
        // Only a view that was actually built gets the tag, so the null result for an unmatched
        // tag comes back as is.
        if (view != null) {
            view.setFloatViewTag(tag);
        }
        return view;
    }
}
