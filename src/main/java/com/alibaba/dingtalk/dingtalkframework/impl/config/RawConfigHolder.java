/*
 * A setter and getter pair through which the framework gives a part its raw config and later reads
 * it back.
 */
package com.alibaba.dingtalk.dingtalkframework.impl.config;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;

/**
 * A part that the framework hands its raw config to.
 */
public interface RawConfigHolder {

    void setRawConfig(RawConfig rawConfig);

    RawConfig getRawConfig();
}
