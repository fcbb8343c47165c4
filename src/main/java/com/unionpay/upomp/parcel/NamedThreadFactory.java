/*
 * Gives each new thread a numbered name, "As #1", "As #2" and so on, counting separately for each
 * factory.
 */
package com.unionpay.upomp.parcel;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger(1);

    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "As #" + count.getAndIncrement());
    }
}
