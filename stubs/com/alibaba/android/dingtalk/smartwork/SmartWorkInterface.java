/*
 * Stand-in for the SmartWork module's interface (another module, not in this build): it answers a
 * query with the work items it holds whose text contains the keyword.
 */
package com.alibaba.android.dingtalk.smartwork;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.SmartWorkRequest;
import unnamed.SmartWorkResult;

public class SmartWorkInterface {
    private static final SmartWorkInterface IMPL = new SmartWorkInterface();

    public final List<String> items = new ArrayList<>();

    public static SmartWorkInterface getImpl() {
        return IMPL;
    }

    public void querySmartWork(SmartWorkRequest request, ApiEventListener listener) {
        SmartWorkResult result = new SmartWorkResult();
        result.items = new ArrayList<>();
        synchronized (items) {
            for (String item : items) {
                if (request.keyword == null || item.contains(request.keyword)) {
                    result.items.add(item);
                }
            }
        }
        listener.onDataReceived(result);
    }
}
