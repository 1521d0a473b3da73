/*
 * Reports one task's outcome: onSuccess with its data, or onFailed with the data and its cause.
 */
package cn.norvavio.moffice.open.sdk.interf;

/**
 * The outcome of one piece of plugin work: success, or failure with its cause.
 */
public interface Callback<T> {

    void onSuccess(T data);

    void onFailed(T data, Throwable cause);
}
