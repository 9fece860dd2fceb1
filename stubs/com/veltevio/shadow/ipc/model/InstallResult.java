/*
 * Stand-in for the virtual-app engine's install result (the engine is a host program, not rebuilt
 * here).
 */
package com.veltevio.shadow.ipc.model;

public class InstallResult {
    public boolean isSuccess;
    /**
     * Why the install failed; null on success.
     */
    public String error;
}
