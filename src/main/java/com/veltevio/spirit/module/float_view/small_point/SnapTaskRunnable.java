/*
 * Restarts edge snapping. It cancels a SnapToEdgeTask that is still running and always executes a
 * new instance, because an AsyncTask can be executed only once.
 */
package com.veltevio.spirit.module.float_view.small_point;

import android.os.AsyncTask;

class SnapTaskRunnable implements Runnable {
    final SmallPointView owner;

    SnapTaskRunnable(SmallPointView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.snapTask == null) {
            owner.snapTask = new SnapToEdgeTask(owner);
        }
        if (owner.snapTask.getStatus() == AsyncTask.Status.RUNNING) {
            owner.snapTask.cancel(true);
        }
        owner.snapTask = new SnapToEdgeTask(owner);
        owner.snapTask.execute();
    }
}
