/*
 * Decides whether a view is allowed, optionally also judging its window layout parameters.
 */
package com.garrofen.utils;

import android.view.View;
import android.view.WindowManager;

public interface ViewPolicy {

    public boolean isAllowed(View view);

    public boolean isAllowed(View view, WindowManager.LayoutParams params);
}
