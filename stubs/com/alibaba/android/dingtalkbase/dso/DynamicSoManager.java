/*
 * Stand-in for the host's dynamic native-library manager, which downloads and loads native
 * libraries on demand. The media engines here are stand-ins without native code, so each library
 * counts as loaded: the callback hears the start and then the success, on the caller's thread.
 */
package com.alibaba.android.dingtalkbase.dso;

import java.util.Collections;
import java.util.List;

public final class DynamicSoManager {

    public interface OnDynamicSoLoadCallback {
        void onSuccess(Object result);

        void onProgress(Object result, int progress);

        void onException(String code, String message);

        void onStart();
    }

    private static final DynamicSoManager INSTANCE = new DynamicSoManager();

    public static DynamicSoManager getInstance() {
        return INSTANCE;
    }

    public void loadSo(List<String> names, OnDynamicSoLoadCallback callback) {
        callback.onStart();
        callback.onProgress(names, 100);
        callback.onSuccess(names);
    }

    public void loadSo(String name, OnDynamicSoLoadCallback callback) {
        loadSo(Collections.singletonList(name), callback);
    }
}
