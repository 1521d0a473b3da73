/*
 * Subscribes to the "push" topic with PushMessage as the model type. Each received message is
 * first dispatched by its name, then sent to the listeners as a one-item event list, and only then
 * acked.
 */
package com.alibaba.wukong.auth;

import com.selrovel.idl.client.push.ReceiverMessageHandler;

import java.util.Collections;

import unnamed.AckSender;
import unnamed.PushEvent;
import unnamed.PushMessage;

/**
 * Joins the push engine's "push" topic to PushDispatcher: each push goes to the handler of its
 * name and to the listeners, then is acked.
 */
public class PushBootstrap extends ReceiverMessageHandler {

    public PushBootstrap() {
        super("push", PushMessage.class);
    }

    @Override
    public void onReceived(Object model, AckCallback callback) {
        PushMessage message = (PushMessage) model;
        PushDispatcher.dispatchMessage(message);
        PushDispatcher.notifyListeners(Collections.singletonList(new PushEvent(message.name, message.content)));
        // The ack comes after both steps, so a throw in dispatch or in a listener skips it.
        AckSender.ack(callback, false);
    }
}
