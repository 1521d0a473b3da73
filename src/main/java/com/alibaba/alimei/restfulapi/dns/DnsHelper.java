/*
 * Wraps a process-wide DNS service behind a lazily created singleton and forwards host lookups to
 * it. The first getInstance call builds the instance, initialising the service factory with that
 * caller's Context and configuring the service. Later calls return the same instance and ignore
 * their Context. Each of the three lookup methods passes the hostname through and returns null
 * only when no service is held.
 */
package com.alibaba.alimei.restfulapi.dns;

import android.content.Context;

import com.alibaba.alimei.restfulapi.support.ARFLogger;
import com.alibaba.alimei.restfulapi.tracker.DnsTrackerImpl;
import com.android.dns.IDnsService;
import com.android.dns.rpc.QueryType;

import java.util.List;
import java.util.Map;

import unnamed.DnsServiceFactory;

public class DnsHelper {
    private IDnsService mDnsService;
    private static volatile DnsHelper sInstance;

    public static DnsHelper getInstance(Context context) {
        if (sInstance == null) {
            // The volatile field plus the second null check inside the lock keep concurrent first
            // calls from building two instances.
            synchronized (DnsHelper.class) {
                if (sInstance == null) {
                    sInstance = new DnsHelper(context);
                }
            }
        }
        return sInstance;
    }

    private DnsHelper(Context context) {
        DnsServiceFactory.init(context);
        this.mDnsService = DnsServiceFactory.getDnsService(context);
        this.mDnsService.setLogEnable(ARFLogger.isLogI());
        this.mDnsService.setPersistCache(true);
        this.mDnsService.setUseExpirsIp(true);
        this.mDnsService.setTracker(new DnsTrackerImpl());
    }

    public String getIpByHostAsync(String hostname) {
        if (this.mDnsService != null) {
            return this.mDnsService.getIpByHostnameAsync(hostname);
        }
        return null;
    }

    public String[] getIpsByHostAsync(String hostname) {
        if (this.mDnsService != null) {
            return this.mDnsService.getIpsByHostnameAsync(hostname);
        }
        return null;
    }

    public Map<QueryType, List<String>> getIpMapByHostAsync(String hostname) {
        if (this.mDnsService != null) {
            return this.mDnsService.getIpMapByHostnameAsync(hostname);
        }
        return null;
    }
}
