/*
 * Runs a task's doInBackground on a pool thread at background priority, using the arguments
 * execute stored.
 */
package com.unionpay.upomp.parcel;

class TaskCallable extends TaskWorker {

	final AsyncLoadTask task;

	TaskCallable(AsyncLoadTask task) {
		super();
		this.task = task;
	}

	public Object call() {

		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

		Object result = task.doInBackground(args);

		return result;
	}

}
