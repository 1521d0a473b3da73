/*
 * Has one level, NORMAL, and its value field equals Thread.NORM_PRIORITY, which is 5.
 */
package com.alibaba.alimei.sdk.threadpool;

/**
 * Priority of a thread that ThreadHelper starts, as a java.lang.Thread priority.
 */
public enum ThreadPriority {
    NORMAL(Thread.NORM_PRIORITY);

    public final int value;

    ThreadPriority(int value) {
        this.value = value;
    }
}
