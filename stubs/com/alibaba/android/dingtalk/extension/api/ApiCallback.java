/* Stand-in for the host program's plug-in API: the callback of a host service call. */
package com.alibaba.android.dingtalk.extension.api;

public interface ApiCallback<T> {
    void onSuccess(T result);

    void onException(String code, String reason);
}
