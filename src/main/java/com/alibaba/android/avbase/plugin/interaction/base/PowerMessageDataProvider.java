package com.alibaba.android.avbase.plugin.interaction.base;

import unnamed.InteractionController;

/**
 * Hands the live's power messages (pushed interaction data) to the controller, unless the
 * interceptor takes them.
 */
public class PowerMessageDataProvider implements IDataProvider {

    public interface IPowerMsgInterceptor {
        boolean intercept(Object message);
    }

    public final String liveId;
    private final IPowerMsgInterceptor interceptor;
    private InteractionController controller;

    public PowerMessageDataProvider(String liveId, IPowerMsgInterceptor interceptor) {
        this.liveId = liveId;
        this.interceptor = interceptor;
    }

    @Override
    public void setController(InteractionController controller) {
        this.controller = controller;
    }

    public void onPowerMessage(Object message) {
        if (controller != null && (interceptor == null || !interceptor.intercept(message))) {
            controller.presentData(message);
        }
    }

    @Override
    public void release() {
        controller = null;
    }
}
