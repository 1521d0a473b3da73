/*
 * Holmes worker for the live room; it only supplies the config key that BaseHolmesWorker looks up.
 */
package unnamed;

/**
 * The live room's trace worker, turned on by the "holmes" config switch of the live trace.
 */
public class LiveHolmesWorker extends BaseHolmesWorker {

    @Override
    public String getConfigKey() {
        // BaseHolmesWorker reads the config under this key.
        return "live_trace_android";
    }
}
