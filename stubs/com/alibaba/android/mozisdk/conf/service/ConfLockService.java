package com.alibaba.android.mozisdk.conf.service;

import com.alibaba.android.mozisdk.conf.ConfInfo;

/** Stand-in of the conference SDK: reads whether the conference is locked. */
public class ConfLockService {
    private final ConfInfo confInfo;

    public ConfLockService(ConfInfo confInfo) {
        this.confInfo = confInfo;
    }

    public ConfInfo.LockStatus getLockStatus() {
        return confInfo.lockStatus;
    }
}
