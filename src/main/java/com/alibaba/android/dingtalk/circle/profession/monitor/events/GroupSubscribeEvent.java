/*
 * GroupSubscribeBottomSheet posts this event through CircleUpdateMonitor. isSubscribe is true for
 * a new subscription and false for an unsubscription.
 */
package com.alibaba.android.dingtalk.circle.profession.monitor.events;

import unnamed.CircleCommonEvent;

/**
 * A group conversation was subscribed to, or unsubscribed from, a user's circle posts.
 */
public class GroupSubscribeEvent extends CircleCommonEvent {
    public boolean isSubscribe;
    public long uid;
    public String conversationId;

    public GroupSubscribeEvent(boolean isSubscribe, long uid, String conversationId) {
        this.isSubscribe = isSubscribe;
        this.uid = uid;
        this.conversationId = conversationId;
    }
}
