/*
 * Stand-in for the virtual-app engine's activity-manager service interface (the engine is a host
 * program, not rebuilt here): which sandboxed app is in front.
 */
package com.veltevio.shadow.ipc.interfaces;

public interface IActivityManager {

    boolean isAppForeground(String packageName);

    String getForegroundAppPackageName();
}
