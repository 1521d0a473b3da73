/*
 * Events arrive as the base CircleCommonEvent, so a receiver checks for the subclass it wants,
 * such as GroupSubscribeEvent.
 */
package com.alibaba.android.dingtalk.circle.profession.monitor;

import unnamed.CircleCommonEvent;

/**
 * Receives the circle's update events while registered with CircleUpdateMonitor.
 */
public interface ICircleUpdateMonitorCallback {
    void onCommonEvent(CircleCommonEvent event);
}
