package com.alibaba.dingtalk.holmesinterface;

/** Stand-in for the trace service's subscription kinds. */
public enum HolmesSubscriptionType {
    SubscriptionTypeRecorded,
    SubscriptionTypeRealtime
}
