package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Takes a raw RPC result, converts it with convertDo and hands the converted value on to the
 * wrapped callback. A null wrapped callback drops the outcome.
 */
public abstract class ConvertingCallback<S, T> implements Callback<S> {

    protected final Callback<T> callback;

    public ConvertingCallback(Callback<T> callback) {
        this.callback = callback;
    }

    public abstract T convertDo(S result);

    @Override
    public void onSuccess(S result) {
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

    @Override
    public void onProgress(S data, int progress) {
    }
}
