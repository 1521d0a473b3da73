package com.alibaba.dingtalk.holmesinterface;

/** Stand-in for the trace service's levels. */
public enum HolmesLevel {
    HolmesLevelInfo
}
