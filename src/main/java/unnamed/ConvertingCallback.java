/*
 * Each instance gets a random UUID as its message id at construction, and its url stays null until
 * setUrl is called; subclasses supply only convertDo.
 */
package unnamed;

import com.alibaba.wukong.Callback;

import java.util.UUID;

/**
 * The callback an RPC service answers: it converts the service's reply (S) with convertDo and hands
 * the result (T) to the caller's callback. Failures reach the caller's callback as they come. A
 * null caller callback is tolerated.
 */
public abstract class ConvertingCallback<S, T> implements Callback<S> {

    private final Callback<T> callback;
    private final String mid;
    final String unit;
    private String url;

    public ConvertingCallback(Callback<T> callback) {
        this(callback, null);
    }

    public ConvertingCallback(Callback<T> callback, String unit) {
        this.callback = callback;
        this.unit = unit;
        this.mid = UUID.randomUUID().toString();
    }

    public abstract T convertDo(S result);

    @Override
    public void onSuccess(S result) {
        // Conversion runs before the null check, so it happens even with no caller, and an
        // exception from convertDo escapes onSuccess before any caller is told.
        T converted = convertDo(result);
        if (callback != null) {
            callback.onSuccess(converted);
        }
    }

    @Override
    public void onException(String code, String reason) {
        if (callback != null) {
            callback.onException(code, reason);
        }
    }

    /**
     * Progress is dropped; it never reaches the caller's callback.
     */
    @Override
    public void onProgress(S data, int progress) {
    }

    /** The request's message id, known before the request is sent. */
    public String getMid() {
        return mid;
    }

    /** The address of the service call, set by the RPC layer when it sends the request. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
