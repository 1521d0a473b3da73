/*
 * Stand-in for the Marvel engine's export listener.
 */
package com.alibaba.marvel.java;

public interface ExportMonitor {
    void onStart();

    void onProgress(float progress);

    void onComplete();

    void onError(String code, String reason, int errorType, String detail);

    void onCancel();
}
