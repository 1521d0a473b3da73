/*
 * Each task carries a name, a delay fixed at construction and a stop flag. ThreadIOExecutor takes
 * the delay in milliseconds and checks the flag just before running.
 */
package com.selrovel.protocol.thread;

/**
 * Runs named tasks off the caller's thread, each after its delay.
 */
public interface IOExecutor {

    void post(Task task);

    void remove(Task task);

    abstract class Task implements Runnable {

        public final String name;
        public final long delay;
        /**
         * Volatile, so a stop called on one thread is seen by the executor thread.
         */
        public volatile boolean stopped;

        public Task(String name) {
            this(name, 0L);
        }

        public Task(String name, long delay) {
            this.name = name;
            this.delay = delay;
        }

        /**
         * A stopped task that is still queued does not run.
         */
        public void stop() {
            stopped = true;
        }
    }
}
