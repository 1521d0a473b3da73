/*
 * Unlike DoLivePunchParam, punchId is boxed here, so isValid checks it for null before comparing
 * it and never unboxes a null.
 */
package com.alibaba.android.avbase.idl.model;

/**
 * A punch in a room's current punch card.
 */
public class DoPunchReqModel {
    public String roomId;
    public Long punchId;

    public boolean isValid() {
        return roomId != null && !roomId.isEmpty() && punchId != null && punchId > 0;
    }
}
