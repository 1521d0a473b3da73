/*
 * Stand-in for the Tixel media API's progress listener: the source, its progress in percent and
 * as a fraction.
 */
package com.taobao.tixel.api.media;

public interface OnProgressCallback<T> {
    void onProgress(T source, int progress, float rate);
}
