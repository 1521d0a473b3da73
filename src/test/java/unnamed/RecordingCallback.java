/*
 * Test callback that keeps the last success result, or the last error code and reason, for the
 * test to read afterwards; progress reports are dropped.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/** Keeps what a call answered. */
final class RecordingCallback<T> implements Callback<T> {
    T value;
    String code;
    String reason;

    @Override
    public void onSuccess(T result) {
        value = result;
    }

    @Override
    public void onException(String code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    @Override
    public void onProgress(T data, int progress) {
    }
}
