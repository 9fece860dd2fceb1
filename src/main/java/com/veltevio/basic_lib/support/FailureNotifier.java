/*
 * Posted to the task's handler to report an unmatched or failed manufacturer check to the callback
 * as false.
 */
package com.veltevio.basic_lib.support;

class FailureNotifier implements Runnable {
    final ManufacturerCheckTask task;

    FailureNotifier(ManufacturerCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onResult(false);
    }
}
