// Stand-in for the HTTPDNS SDK's factory: its service resolves names for real through
// java.net.InetAddress and keeps answers in memory for a minute (a persisted cache is not kept).
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.dns.IDnsService;
import com.android.dns.rpc.QueryType;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DnsServiceFactory {
    private static final long TTL_MILLIS = 60_000L;
    private static volatile Service sService;

    private DnsServiceFactory() {
    }

    public static synchronized void init(Context context) {
        if (sService == null) {
            sService = new Service();
        }
    }

    public static IDnsService getDnsService(Context context) {
        return sService;
    }

    private static final class Service implements IDnsService {
        private final Map<String, Entry> cache = new ConcurrentHashMap<>();
        private volatile boolean logEnable;
        private volatile boolean useExpiredIp;
        private volatile Tracker tracker;

        @Override
        public void setLogEnable(boolean enable) {
            logEnable = enable;
        }

        @Override
        public void setPersistCache(boolean persist) {
        }

        @Override
        public void setUseExpirsIp(boolean useExpired) {
            useExpiredIp = useExpired;
        }

        @Override
        public void setTracker(Tracker tracker) {
            this.tracker = tracker;
        }

        @Override
        public String getIpByHostnameAsync(String hostname) {
            String[] ips = getIpsByHostnameAsync(hostname);
            return ips.length > 0 ? ips[0] : null;
        }

        @Override
        public String[] getIpsByHostnameAsync(String hostname) {
            List<String> ips = new ArrayList<>();
            for (List<String> list : getIpMapByHostnameAsync(hostname).values()) {
                ips.addAll(list);
            }
            return ips.toArray(new String[0]);
        }

        @Override
        public Map<QueryType, List<String>> getIpMapByHostnameAsync(final String hostname) {
            Entry entry = cache.get(hostname);
            if (entry != null && System.currentTimeMillis() < entry.expiry) {
                return entry.ips;
            }
            if (entry != null && useExpiredIp) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        resolve(hostname);
                    }
                }, "dns " + hostname).start();
                return entry.ips;
            }
            return resolve(hostname);
        }

        private Map<QueryType, List<String>> resolve(String hostname) {
            long start = System.currentTimeMillis();
            Map<QueryType, List<String>> ips = new EnumMap<>(QueryType.class);
            ips.put(QueryType.A, new ArrayList<String>());
            ips.put(QueryType.AAAA, new ArrayList<String>());
            try {
                for (InetAddress address : InetAddress.getAllByName(hostname)) {
                    ips.get(address instanceof Inet6Address ? QueryType.AAAA : QueryType.A).add(address.getHostAddress());
                }
                cache.put(hostname, new Entry(ips, System.currentTimeMillis() + TTL_MILLIS));
            } catch (UnknownHostException e) {
                if (logEnable) {
                    Log.w("DnsService", "lookup failed: " + hostname, e);
                }
            }
            Tracker t = tracker;
            if (t != null) {
                List<String> all = new ArrayList<>(ips.get(QueryType.A));
                all.addAll(ips.get(QueryType.AAAA));
                t.onLookup(hostname, all.toArray(new String[0]), System.currentTimeMillis() - start);
            }
            return ips;
        }
    }

    private static final class Entry {
        final Map<QueryType, List<String>> ips;
        final long expiry;

        Entry(Map<QueryType, List<String>> ips, long expiry) {
            this.ips = ips;
            this.expiry = expiry;
        }
    }
}
