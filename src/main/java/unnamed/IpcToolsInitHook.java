/*
 * Hook that logs one line through IpcProcessUtils when the IPC service manager finishes setting
 * up.
 */
package unnamed;

/**
 * Runs once the IPC service manager is initialised: logs that the IPC tools are ready.
 */
public final class IpcToolsInitHook {

    private IpcToolsInitHook() {
    }

    public static void onServiceManagerInit() {
        IpcProcessUtils.log("IPC tools ready");
    }
}
