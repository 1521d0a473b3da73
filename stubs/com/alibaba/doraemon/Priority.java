/*
 * Stand-in for the host framework's task priority (outside SDK).
 */
package com.alibaba.doraemon;

public enum Priority {
    LOW(java.lang.Thread.MIN_PRIORITY + 2),
    NORMAL(java.lang.Thread.NORM_PRIORITY),
    HIGH(java.lang.Thread.MAX_PRIORITY - 2);

    final int threadPriority;

    Priority(int threadPriority) {
        this.threadPriority = threadPriority;
    }

    public int getThreadPriority() {
        return threadPriority;
    }
}
