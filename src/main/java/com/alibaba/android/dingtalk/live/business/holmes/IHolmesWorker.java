package com.alibaba.android.dingtalk.live.business.holmes;

import java.util.Map;

/**
 * Live quality tracing: an event of a traced flow with its parameters.
 */
public interface IHolmesWorker {

    void onEvent(String flowId, String key, Map<String, String> params);
}
