/*
 * Names a punch by live id and by a primitive punch id. isValid rejects a null or empty live id
 * and any id of zero or below.
 */
package com.alibaba.android.avbase.idl.model;

/**
 * A punch in a live's punch card.
 */
public class DoLivePunchParam {
    public String liveId;
    public long punchId;

    public boolean isValid() {
        return liveId != null && !liveId.isEmpty() && punchId > 0;
    }
}
