package com.alibaba.android.mozisdk.conf.service;

import android.app.Notification;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.client.screencast.ScreenCaster;
import com.alibaba.android.mozisdk.utils.DDCallback;

import unnamed.ErrorInfo;

/**
 * Stand-in of the conference SDK's screen cast: a cast needs the capture permission result, and
 * publishes the local member's screen; device audio can be shared only while casting.
 */
public class ScreencastService {
    private final IConfSession session;
    private boolean audioShared;
    private Notification notification;

    public ScreencastService(IConfSession session) {
        this.session = session;
    }

    public void startScreenCast(ScreenCaster.Params params, DDCallback callback) {
        ConfMember self = session.getSelf();
        if (params == null || params.intent == null || self == null) {
            callback.onFail(ErrorInfo.of("401", "no capture permission"));
            return;
        }
        notification = params.notificationFactory.createScreenCastNotification();
        self.setPublishState(ConfMember.PublishState.ScreenPublished);
        callback.onSuccess(null);
    }

    public void enableAudioShare(DDCallback callback) {
        ConfMember self = session.getSelf();
        if (self == null || self.getPublishState() != ConfMember.PublishState.ScreenPublished) {
            callback.onFail(ErrorInfo.of("400", "not casting"));
            return;
        }
        audioShared = true;
        callback.onSuccess(null);
    }

    public boolean isAudioShared() {
        return audioShared;
    }

    public Notification getNotification() {
        return notification;
    }
}
