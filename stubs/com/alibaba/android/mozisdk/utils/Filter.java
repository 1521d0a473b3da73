package com.alibaba.android.mozisdk.utils;

/** Stand-in of the conference SDK: picks the entries of a list that pass. */
public interface Filter<T> {
    boolean filter(T item);
}
