package com.alibaba.dingtalk.holmesinterface;

/** Stand-in for the trace service's key-value pair. */
public class HolmesKeyValuePair {
    public final String key;
    public final String value;

    public HolmesKeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
