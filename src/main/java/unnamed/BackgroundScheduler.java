/*
 * Hands out RxJava's shared I/O scheduler, whose thread pool grows on demand for blocking work.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler that lookups run on.
 */
public final class BackgroundScheduler {
    private BackgroundScheduler() {}

    public static Scheduler get() {
        return Schedulers.io();
    }
}
