package com.unionpay.upomp.parcel;

import java.util.concurrent.CancellationException;
import java.util.concurrent.FutureTask;

/**
 * Runs an AsyncLoadTask's worker and, when it is done, posts the result (message 1) or the
 * cancellation (message 3) to the task's handler.
 */
class TaskFuture extends FutureTask {

	final AsyncLoadTask task;

	TaskFuture(AsyncLoadTask task, TaskWorker worker) {
		super(worker);
		this.task = task;
	}

	@Override
	protected void done() {
		Object result = null;
		try {
			result = get();
		} catch (CancellationException e) {
			AsyncLoadTask.handler.obtainMessage(3, new TaskMessage(task, (Object[]) null)).sendToTarget();
			return;
		} catch (Exception e) {
			Logger.logError(getClass().getSimpleName(), e);
		}
		AsyncLoadTask.handler.obtainMessage(1, new TaskMessage(task, result)).sendToTarget();
	}
}
