/*
 * Lazily created singleton Executor backed by a ThreadPoolExecutor with 3 core threads, a maximum
 * of 5, a 120-second keep-alive, threads named by ThreadNamer and an unbounded
 * LinkedBlockingDeque. A ThreadPoolExecutor adds threads beyond the core only when its queue
 * refuses a task. An unbounded deque never refuses one, so at most 3 threads run.
 */
package com.veltevio.spirit.util;

import com.garrofen.utils.log.Logger;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class JobExecutor implements Executor {
    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
    private static final int INITIAL_POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 5;
     private BlockingDeque workQueue;
    private ThreadFactory threadFactory;
    private ThreadPoolExecutor threadPool;
    private static volatile JobExecutor instance;

    private JobExecutor() {

        this.workQueue = new LinkedBlockingDeque();
        this.threadFactory = new ThreadNamer(this);
        this.threadPool = new ThreadPoolExecutor(INITIAL_POOL_SIZE, MAX_POOL_SIZE, 120L, KEEP_ALIVE_UNIT, this.workQueue, this.threadFactory);
    }

    public static JobExecutor getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the second check inside the lock stops two threads that both saw null from
        // creating two pools.
        if(instance == null) {
            synchronized (JobExecutor.class) {
                if(instance == null) {
                    instance = new JobExecutor();
                }
            }
        }

        return instance;
    }

    @Override
    public void execute(Runnable command) {
        // A null command throws. Any exception from the pool, such as a rejection after shutdown,
        // is only logged, so that command never runs.
        if(command == null) {
            throw new IllegalArgumentException("Runnable to execute cannot be null");
        } else {
            try {
                this.threadPool.execute(command);
            } catch (Exception e) {
                Logger.logException("JobExecutor",e);
            }

        }
    }
}
