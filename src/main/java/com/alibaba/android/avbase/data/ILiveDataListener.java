package com.alibaba.android.avbase.data;

/**
 * Marks a plugin that listens to the live's data.
 */
public interface ILiveDataListener {
}
