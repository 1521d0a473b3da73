// Stand-in for the HTTPDNS SDK's service interface (DnsServiceFactory gives the implementation).
package com.android.dns;

import com.android.dns.rpc.QueryType;

import java.util.List;
import java.util.Map;

public interface IDnsService {

    void setLogEnable(boolean enable);

    void setPersistCache(boolean persist);

    /**
     * When on, an expired cache entry is still answered while a fresh lookup runs.
     */
    void setUseExpirsIp(boolean useExpired);

    void setTracker(Tracker tracker);

    /**
     * The first address of the host, or null when it cannot be resolved.
     */
    String getIpByHostnameAsync(String hostname);

    String[] getIpsByHostnameAsync(String hostname);

    Map<QueryType, List<String>> getIpMapByHostnameAsync(String hostname);

    /**
     * Told each lookup that reached the resolver.
     */
    interface Tracker {
        void onLookup(String hostname, String[] ips, long costMillis);
    }
}
