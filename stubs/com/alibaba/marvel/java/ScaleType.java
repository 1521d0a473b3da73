/*
 * Stand-in for the Marvel engine's scale types and their engine values.
 */
package com.alibaba.marvel.java;

public enum ScaleType {
    kFitCenter(0),
    kCenterCrop(1);

    private final int value;

    ScaleType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
