/*
 * Pairs a task with the arguments its TaskHandler message carries.
 */
package com.unionpay.upomp.parcel;

class TaskMessage {

    final AsyncLoadTask task;

    final Object[] args;

    TaskMessage(AsyncLoadTask task, Object... args) {
        this.task = task;
        this.args = args;
    }

}
