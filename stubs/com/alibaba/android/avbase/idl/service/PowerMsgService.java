package com.alibaba.android.avbase.idl.service;

/**
 * Stand-in for the live server's push channel (client side): a subscriber of a live gets each
 * message that the server sends to that live, such as an interaction card or its settings.
 */
public interface PowerMsgService {

    interface Subscriber {
        void onPowerMessage(Object message);
    }

    void subscribe(String liveId, Subscriber subscriber);

    void unsubscribe(String liveId, Subscriber subscriber);
}
