/*
 * The success result is an untyped Object, so implementers must cast it.
 */
package unnamed;

/** Hears how creating or joining a conference goes: activated, then success or failure. */
public interface ConfActionCallback {
    void onActivated();

    void onSuccess(Object result);

    void onFail(ErrorInfo errorInfo);
}
