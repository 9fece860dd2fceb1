/*
 * Posted to the task's handler to report a matched manufacturer check to the callback as true.
 */
package com.veltevio.basic_lib.support;

class SuccessNotifier implements Runnable {
    final ManufacturerCheckTask task;

    SuccessNotifier(ManufacturerCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onResult(true);
    }
}
