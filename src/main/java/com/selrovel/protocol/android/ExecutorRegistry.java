/*
 * A process-wide list. CopyOnWriteArrayList lets threads iterate while others register, and
 * nothing checks for duplicates, so the same executor can be added twice.
 */
package com.selrovel.protocol.android;

import com.selrovel.protocol.thread.IOExecutor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The executors the protocol client runs on.
 */
public class ExecutorRegistry {

    public static final List<IOExecutor> executors = new CopyOnWriteArrayList<IOExecutor>();

    public static void register(IOExecutor executor) {
        executors.add(executor);
    }
}
