package com.alibaba.android.mozisdk.conf.service;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.DDCallback;

import unnamed.ErrorInfo;

/** Stand-in of the conference SDK: host controls, carried out on the members it holds. */
public class ControlService {
    private final IConfSession session;

    public ControlService(IConfSession session) {
        this.session = session;
    }

    /** Only a host or cohost may do this; it reaches every active member but the local one. */
    public void muteAll(boolean mute, DDCallback callback) {
        ConfMember self = session.getSelf();
        if (self == null || !self.isHost(false)) {
            if (callback != null) {
                callback.onFail(ErrorInfo.of("403", "not host"));
            }
            return;
        }
        for (ConfMember member : session.getMemberList(null)) {
            if (!member.isSelf() && member.getAttendState() == ConfMember.AttendState.Active) {
                member.setMicOpen(!mute);
            }
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
