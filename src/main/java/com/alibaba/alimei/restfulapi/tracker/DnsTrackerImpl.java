/*
 * Writes one trace line under the DnsTracker tag for each lookup the DNS service reports, giving
 * the hostname, the resolved addresses and the time taken.
 */
package com.alibaba.alimei.restfulapi.tracker;

import com.alibaba.alimei.restfulapi.support.RFTraceUtils;
import com.android.dns.IDnsService;

import java.util.Arrays;

/**
 * Traces the DNS service's lookups.
 */
public class DnsTrackerImpl implements IDnsService.Tracker {

    private static final String TAG = "DnsTracker";

    @Override
    public void onLookup(String hostname, String[] ips, long costMillis) {
        // Arrays.toString turns a null array into "null" and an empty one into "[]"; two addresses
        // for a.com in 12 ms log as "a.com -> [x, y] in 12 ms".
        RFTraceUtils.trace(TAG, hostname + " -> " + Arrays.toString(ips) + " in " + costMillis + " ms");
    }
}
