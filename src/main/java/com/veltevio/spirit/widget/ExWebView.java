/*
 * BaseWebView subclass that supplies two values the base class asks for: a fixed product id and
 * the app's version name. The constructors pass straight through to the base class.
 */
package com.veltevio.spirit.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.garrofen.utils.AppContext;
import com.garrofen.widget.BaseWebView;

public class ExWebView extends BaseWebView {

    public ExWebView(Context context) {
        super(context);
    }

    public ExWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getProductId() {
        return 139;
    }

    @Override
    protected String getProductVersion() {
        // The version name is read through AppContext, using this view's own context.
        return AppContext.getVersionName(getContext());
    }
}
