/*
 * Thread factory that names threads with a shared prefix and a per-factory counter, so threads end
 * in 0, 1, 2 and so on.
 */
package com.garrofen.utils;

import java.util.concurrent.ThreadFactory;

class NamedThreadFactory implements ThreadFactory {
    private int threadIndex;
    final JobExecutor executor;

    NamedThreadFactory(JobExecutor executor) {
        this.executor = executor;
        threadIndex = 0;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "GPGAME_THREAD_" + threadIndex++);
    }
}
