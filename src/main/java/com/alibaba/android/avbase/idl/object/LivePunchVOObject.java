/*
 * The primitive punchId is 0 until it is set, and title can stay null.
 */
package com.alibaba.android.avbase.idl.object;

/**
 * A punch card pushed to the live.
 */
public class LivePunchVOObject {
    public long punchId;
    public String title;
}
