package unnamed;

import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Helpers of the app: named background runners and toasts.
 */
public final class NetworkUtils2 {
    private static final Map<String, TaskRunner> RUNNERS = new HashMap<>();

    private NetworkUtils2() {
    }

    /** A runner that executes its tasks in order on at most threads background threads. */
    public static final class TaskRunner {
        private final ExecutorService executor;

        TaskRunner(int threads) {
            executor = Executors.newFixedThreadPool(threads);
        }

        public void start(Runnable task) {
            executor.execute(task);
        }
    }

    /** The one runner of this name, made on the first call. */
    public static synchronized TaskRunner getTaskRunner(String name, int threads) {
        TaskRunner runner = RUNNERS.get(name);
        if (runner == null) {
            runner = new TaskRunner(threads);
            RUNNERS.put(name, runner);
        }
        return runner;
    }

    public static void showToast(int resId) {
        Toast.makeText(AppContext.getInstance().getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
