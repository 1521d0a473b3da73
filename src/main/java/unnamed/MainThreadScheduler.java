/*
 * RxJava scheduler that posts every task through the shared main-thread Handler. Tasks always go
 * to the back of the main queue, even when scheduled from the main thread.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

/**
 * The scheduler of the main thread, for results that touch views.
 */
public final class MainThreadScheduler {
    private static final Scheduler SCHEDULER = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MainHandler.getInstance().post(command);
        }
    });

    private MainThreadScheduler() {}

    public static Scheduler get() {
        return SCHEDULER;
    }
}
