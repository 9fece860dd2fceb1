/*
 * Thread factory that names each new thread GPGAME_THREAD_ plus a counter starting at 0.
 */
package com.veltevio.spirit.util;

import java.util.concurrent.ThreadFactory;

class ThreadNamer
    implements ThreadFactory {

     ThreadNamer(JobExecutor executor) {
        owner = executor;
        threadCount = 0;
    }

    public Thread newThread(Runnable r) {
        // The counter increases once per thread: the first thread is GPGAME_THREAD_0, the next
        // GPGAME_THREAD_1.
        return new Thread(r, (new StringBuilder()).append("GPGAME_THREAD_").append(threadCount++).toString());
    }

 
    private int threadCount;
    final JobExecutor owner;

}
