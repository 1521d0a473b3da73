/*
 * Once abortEventPass sets the flag, nothing in this class clears it, so an aborted event stays
 * aborted.
 */
package unnamed;

/**
 * An event of the circle module. A receiver that handled it may abort it, so later receivers
 * skip it.
 */
public class CircleCommonEvent {
    private boolean abort;

    public boolean isAbort() {
        return abort;
    }

    public void abortEventPass() {
        abort = true;
    }
}
