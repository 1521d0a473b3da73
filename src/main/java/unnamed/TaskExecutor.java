/*
 * Runs a deferred merge task. run calls ensureInitialized and then hands the task to the api's
 * executeMergeTask, so the task starts after initialization on whatever thread runs it.
 */
package unnamed;

import com.alibaba.aether.rpc.merge.IRPCIDsTask;
import com.alibaba.android.user.internal.IMContextEngine;

public final class TaskExecutor implements Runnable {
    private final UserProfileApi api;
    private final IRPCIDsTask task;

    public TaskExecutor(UserProfileApi userProfileApi, IRPCIDsTask iRPCIDsTask) {
        this.api = userProfileApi;
        this.task = iRPCIDsTask;
    }

    /** Runs the task off the caller's thread, one task at a time. */
    public static void execute(Runnable runnable) {
        AppUtils.newThread("TaskExecutor", 1).start(runnable);
    }

    @Override
    public final void run() {
        IMContextEngine.getInstance().ensureInitialized();
        this.api.executeMergeTask(this.task);
    }
}
