/*
 * Routes task messages by code: 1 finishes with the first argument, 2 delivers progress, 3 reports
 * cancellation, and other codes are ignored.
 */
package com.unionpay.upomp.parcel;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler {

	public void handleMessage(Message msg) {
		TaskMessage msgObj = (TaskMessage) msg.obj;
		switch (msg.what) {

			case 1:
				msgObj.task.finish(msgObj.args[0]);
				break;

			case 2:
				msgObj.task.onProgressUpdate(msgObj.args);
				break;

			case 3:
				msgObj.task.onCancelled();
				break;

			default:
				break;
		}
	}
}
