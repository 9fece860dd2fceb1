/*
 * Runs submitted jobs on one lazily created thread pool shared by the process. getInstance creates
 * the single instance, whose constructor wires an unbounded deque, a NamedThreadFactory and the
 * pool. execute rejects null and logs, rather than throws, when the pool refuses a job.
 */
package com.garrofen.utils;

import com.garrofen.utils.log.Logger;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Singleton class for interacting the {@link java.util.concurrent.ThreadPoolExecutor} to control the abstraction of
 * interacting with threads
 */
public class JobExecutor implements Executor {
	private static final TimeUnit timeUnit = TimeUnit.SECONDS;
	private static volatile JobExecutor instance;
	private BlockingDeque workQueue;
	private ThreadFactory threadFactory;
	private ThreadPoolExecutor threadPool;

	public static JobExecutor getInstance() {
		if (instance == null) {
			synchronized (JobExecutor.class) {
				if (instance == null) {
					instance = new JobExecutor();
				}
			}
		}
		return instance;
	}

	/**
	 * Default constructor
	 */
	private JobExecutor() {
		this.workQueue = new LinkedBlockingDeque();
		this.threadFactory = new NamedThreadFactory(this);
		// With an unbounded queue the pool never grows past its 3 core threads, because extra
		// threads start only when the queue is full. The maximum of 5 and the 120 s keep-alive
		// therefore have no effect.
		this.threadPool = new ThreadPoolExecutor(3, 5, 120, timeUnit, workQueue, threadFactory);
	}

	@Override
	public void execute(Runnable command) {
		if (command == null) {
			throw new IllegalArgumentException("Runnable to execute cannot be null");
		}
		try {
			this.threadPool.execute(command);
		} catch (Exception e) {
			Logger.error("JobExecutor", e);
		}
	}

}
