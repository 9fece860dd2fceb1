/*
 * Vetoes nothing: both checks return false, which lets ToastUtils2 add and remove its toast view
 * through WindowManager itself.
 */
package com.garrofen.utils;

import android.view.View;
import android.view.WindowManager;

final class NoOpToastInterceptor implements ViewPolicy {

    @Override
    public boolean isAllowed(View target, WindowManager.LayoutParams params) {
        return false;
    }

    @Override
    public boolean isAllowed(View target) {
        return false;
    }

}
