/*
 * PermissionRequester calls one of these for each answered request; the default onDenied and
 * onNeverAsk do nothing.
 */
package unnamed;

/**
 * Outcome of a permission request made through PermissionRequester. Only grant must be handled.
 */
public abstract class PermissionCallback {

    public abstract void grant();

    public void onDenied() {
    }

    public void onNeverAsk() {
    }
}
