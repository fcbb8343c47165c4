/*
 * Base for background tasks that run on one shared thread pool, with results passed back through a
 * static TaskHandler. execute runs onPreExecute on the caller's thread, stores the arguments in
 * the worker and queues the future. TaskCallable then calls doInBackground on a pool thread.
 * finish later runs onPostExecute, marks the task FINISHED and calls release.
 */
package com.unionpay.upomp.parcel;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步加载任务基类。
 */
public abstract class AsyncLoadTask {

	private static final BlockingQueue workQueue = new LinkedBlockingQueue();

	private static final ThreadFactory threadFactory = new NamedThreadFactory();

	/**
	 * Five core threads, a maximum of 128 and a one-second keep-alive. Because the queue is
	 * unbounded, extra tasks wait in it rather than adding threads.
	 */
	private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
			5, 128, 1, TimeUnit.SECONDS, workQueue, threadFactory);

	final static TaskHandler handler = new TaskHandler();

	private volatile TaskStatus status = TaskStatus.PENDING;

	protected void onPreExecute() {
	}

	abstract protected Object doInBackground(Object... params);

	protected void onProgressUpdate(Object... onProgressUpdateParams) {
	}

	protected void onPostExecute(Object result) {
	}

	protected void onCancelled() {
	}

	/** Drops the references a finished task holds. */
	protected void release() {
	}

	public final boolean isCancelled() {
		return future.isCancelled();
	}

	/**
	 * Must stay above future: field initializers run in order, and TaskFuture receives the worker.
	 */
	private final TaskWorker worker = new TaskCallable(this);
	private final FutureTask future = new TaskFuture(this, worker);

	/**
	 * Only a PENDING task may run; a second call throws.
	 */
	public final AsyncLoadTask execute(Object... params) {

		if (status != TaskStatus.PENDING) {
			switch (status) {

				case RUNNING:
					throw new IllegalStateException(
							"Cannot execute task: the task is already running.");

				case FINISHED:
					throw new IllegalStateException(
							"Cannot execute task: the task has already been executed "
									+ "(a task can be executed only once)");
			}
		}

		status = TaskStatus.RUNNING;

		onPreExecute();

		worker.args = params;
		executor.execute(future);

		return this;
	}

	void finish(Object result) {
		// A cancelled task gets null in onPostExecute.
		if (isCancelled()) {
			result = null;
		}
		onPostExecute(result);
		status = TaskStatus.FINISHED;
		release();
	}

}
