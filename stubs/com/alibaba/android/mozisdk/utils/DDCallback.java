package com.alibaba.android.mozisdk.utils;

import unnamed.ErrorInfo;

/** Stand-in of the conference SDK: the answer of an asynchronous engine call. */
public interface DDCallback<T> {
    void onSuccess(T data);

    void onFail(ErrorInfo error);
}
