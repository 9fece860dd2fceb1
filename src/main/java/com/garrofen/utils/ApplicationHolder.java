/*
 * Returns whatever AppContext.getApplication() returns, while holding a class-level lock.
 */
package com.garrofen.utils;

import android.app.Application;

/**
 * 用于拿到单实例Application
 */
@Deprecated
public final class ApplicationHolder {

    public static synchronized Application getApplication() {
        return AppContext.getApplication();
    }
}
