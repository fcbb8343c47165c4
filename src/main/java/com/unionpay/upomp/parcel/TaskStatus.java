package com.unionpay.upomp.parcel;

/**
 * 某个异步加载任务的生命周期状态
 *
 */
public enum TaskStatus {

    /**
     * 任务还没开始.
     */
    PENDING,

    /**
     * 任务正在运行.
     */
    RUNNING,

    /**
     * 任务已结束
     */
    FINISHED;
}
