/*
 * Fetches per-organization, per-user terminal information and reports it through one callback
 * interface. A fetch returns early in two cases: when no callback is set, and when the
 * organization has no bound smart device (the callback then gets null). A value already cached
 * under the org/uid key is returned at once; otherwise a remote request runs and its listener
 * caches any non-null result before calling back. getCachedApTerminalInfo reads the same map
 * without any request.
 */
package com.alibaba.android.user.profile;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApTerminalInfo;
import unnamed.ApTerminalServiceHolder;
import unnamed.Logger;
import unnamed.SmartDeviceUtils;
import unnamed.StringUtils;

public final class ApTerminalPresenter {
    public ApTerminalInfoFetchCallback fetchCallback;

    /**
     * Keyed by buildCacheKey; only non-null results are stored, and entries are never removed
     * here.
     */
    Map<String, ApTerminalInfo> terminalInfoCache = new HashMap<>();

    /**
     * The key joins both ids with an underscore; for example, orgId 12 and uid 34 give "12_34".
     */
    private static String buildCacheKey(long orgId, long uid) {
        return StringUtils.joinStrings(String.valueOf(orgId), "_", String.valueOf(uid));
    }

    public ApTerminalPresenter() {
    }

    public ApTerminalPresenter(ApTerminalInfoFetchCallback fetchCallback) {
        this.fetchCallback = fetchCallback;
    }

    public final void fetchApTerminalInfo(final long orgId, final long uid) {
        // With no callback there is nowhere to report a result, so nothing is fetched and nothing
        // is cached.
        if (null == fetchCallback) {
            return;
        }

        // An unbound organization reports null without touching the cache or the network.
        if (!SmartDeviceUtils.isBound(orgId)) {
            Logger.log(StringUtils.joinStrings("ApTerminalPresenter",
                    " getApTerminalInfo end no bind smart device",
                    " orgId = ", String.valueOf(orgId)));
            fetchCallback.dataFetchFinish(orgId, null);
            return;
        }

        final String cacheKey = buildCacheKey(orgId, uid);
        // A cache hit answers at once and skips the remote request.
        if (this.terminalInfoCache.get(cacheKey) != null) {
            Logger.log(StringUtils.joinStrings("ApTerminalPresenter",
                    " getApTerminalInfo end from mApTerminalObjectMap",
                    " orgId = ", String.valueOf(orgId)));
            fetchCallback.dataFetchFinish(orgId, this.terminalInfoCache.get(cacheKey));
            return;
        }

        ApiEventListener listener = new ApiEventListener() {
            @Override
            public void onDataReceived(Object data) {
                ApTerminalInfo terminalInfo = (ApTerminalInfo) data;
                // Only non-null data is cached, so an empty answer leads to a new request on the
                // next fetch.
                if (terminalInfo != null) {
                    terminalInfoCache.put(cacheKey, terminalInfo);
                }
                // fetchCallback is public and may change between the request and the reply, so it
                // is checked again here.
                if (fetchCallback != null) {
                    if (terminalInfo != null) {
                        Logger.log(StringUtils.joinStrings("ApTerminalPresenter",
                                " getApTerminalInfo end from network",
                                " orgId = ", String.valueOf(orgId),
                                "; terminalCount = ", String.valueOf(terminalInfo.terminalCount),
                                "; existAp = ", String.valueOf(terminalInfo.existAp)));
                    }
                    fetchCallback.dataFetchFinish(orgId, terminalInfo);
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
            }

            @Override
            public void onException(String code, String reason) {
                // A failed request is reported as a null result, the same as the unbound case, so
                // callers cannot tell the two apart from the callback alone.
                if (fetchCallback != null) {
                    fetchCallback.dataFetchFinish(orgId, null);
                }
                Logger.log(StringUtils.joinStrings("getApTerminalInfo error: code = ", code, " errorMsg = ", reason));
            }
        };
        Logger.log(StringUtils.joinStrings("ApTerminalPresenter",
                " getApTerminalInfo start",
                " orgId = ", String.valueOf(orgId)));
        ApTerminalServiceHolder.get().getApTerminalInfo(orgId, uid, listener);
    }

    /**
     * Returns null for any org/uid pair that has not yet been fetched with a non-null result.
     */
    public final ApTerminalInfo getCachedApTerminalInfo(long orgId, long uid) {
        return this.terminalInfoCache.get(buildCacheKey(orgId, uid));
    }

    public interface ApTerminalInfoFetchCallback {
        void dataFetchFinish(long orgId, ApTerminalInfo apTerminalInfo);
    }
}
