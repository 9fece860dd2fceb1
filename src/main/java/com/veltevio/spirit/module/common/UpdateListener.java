package com.veltevio.spirit.module.common;

/**
 * Told, after a successful update response, whether an update is available.
 */
public interface UpdateListener {
    void onUpdateResult(boolean shouldUpdate);
}
