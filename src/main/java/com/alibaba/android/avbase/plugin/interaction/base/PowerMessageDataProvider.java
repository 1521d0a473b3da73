/*
 * Connects the power-message push service to an InteractionController. setController subscribes
 * this object under liveId, and each pushed message then passes the optional interceptor. Whatever
 * the interceptor does not take goes to controller.presentData. release unsubscribes and clears
 * the controller, so setController and release bracket delivery.
 */
package com.alibaba.android.avbase.plugin.interaction.base;

import com.alibaba.android.avbase.idl.service.PowerMsgService;

import unnamed.InteractionController;
import unnamed.ServiceLocator;

/**
 * Hands the live's power messages (pushed interaction data) to the controller, unless the
 * interceptor takes them. It is subscribed to the live's push channel from when it gets its
 * controller until release.
 */
public class PowerMessageDataProvider implements IDataProvider, PowerMsgService.Subscriber {

    /**
     * Returns true to take a message, so that message never reaches the controller.
     */
    public interface IPowerMsgInterceptor {
        boolean intercept(Object message);
    }

    public final String liveId;
    private final IPowerMsgInterceptor interceptor;
    /**
     * Null before setController and after release, and onPowerMessage drops messages while it is
     * null.
     */
    private InteractionController controller;

    public PowerMessageDataProvider(String liveId, IPowerMsgInterceptor interceptor) {
        this.liveId = liveId;
        this.interceptor = interceptor;
    }

    @Override
    public void setController(InteractionController controller) {
        this.controller = controller;
        ServiceLocator.get(PowerMsgService.class).subscribe(liveId, this);
    }

    @Override
    public void onPowerMessage(Object message) {
        // A missing interceptor passes every message on. A message that arrives before
        // setController or after release is dropped by the controller check.
        if (controller != null && (interceptor == null || !interceptor.intercept(message))) {
            controller.presentData(message);
        }
    }

    @Override
    public void release() {
        // Uses the same liveId and this object as subscribe did, so the subscription removed is
        // the one setController made.
        ServiceLocator.get(PowerMsgService.class).unsubscribe(liveId, this);
        controller = null;
    }
}
