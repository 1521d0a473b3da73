/*
 * Base class a host app subclasses to supply protocol settings and to react to token, device and
 * heartbeat events. Most methods return a neutral default (null, empty, false or 0) that
 * subclasses may override. The TokenListener methods not defined here must come from a subclass.
 * vipServerUri combines vipParams, the client id and config values into the Aladdin lookup URI,
 * and vhost reads the "lwp.vhost" manifest meta-data.
 */
package com.selrovel.protocol.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrovel.protocol.Config;
import com.selrovel.protocol.http.DNS;
import com.selrovel.protocol.util.StringUtils;

import java.net.URI;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class Extension implements TokenListener, DeviceListener, HeartBeatListener {

    /**
     * getMetaData, and so vhost, needs this set; only the Context constructor sets it.
     */
    public Context context;

    public Extension() {

    }

    public Extension(Context context) {
        this.context = context;
    }

    /**
     * Value of "lwp.vhost" in the application meta-data, or null when absent.
     */
    public String vhost() {
        return getMetaData("lwp.vhost");
    }

    public int xpnFlag() {
        return 0;
    }

    public URI defaultQuicURI() {
        return URI.create("lws://quic.service.example:443");
    }

    public URI fixQuicURI() {
        return null;
    }

    public String getAladdinUrl() {
        return null;
    }

    public DNS getDNSForHttp() {
        return null;
    }

    public URI vipServerUri(boolean ipv6) {
        return vipServerUri(ipv6, null);
    }

    /**
     * Copies vipParams so the subclass's map is left unchanged. It adds requireIpv6=true when ipv6
     * is set and host when non-empty, then joins every pair except a "uid" key (any case) as
     * "k=v&". Example: ipv6 true, host "h" and empty vipParams give "requireIpv6=true&host=h&" in
     * HashMap order, with a trailing ampersand.
     */
    public URI vipServerUri(boolean ipv6, String host) {
        Map<String, String> params = new HashMap<String, String>(vipParams());
        if (ipv6) {
            params.put("requireIpv6", "true");
        }
        if (!TextUtils.isEmpty(host)) {
            params.put("host", host);
        }
        StringBuilder builder = new StringBuilder();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!"uid".equalsIgnoreCase(entry.getKey())) {
                    builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                }
            }
        }

        // A non-empty client id is URL-encoded as UTF-8; if encoding throws, the raw id is kept. A
        // null or empty id passes through unchanged.
        String id = ProcessUtils.getClientId();
        if (StringUtils.isNotEmpty(id)) {
            try {
                id = URLEncoder.encode(id, "UTF-8");
            } catch (Exception ignored) {

            }
        }

        // The format string from AladdinUrlBuilder.build(getAladdinUrl()) is filled with
        // Config.appKey, the vhost (or "" when null), the number 3, the client id and the query
        // text. URI.create throws IllegalArgumentException if the result is not a valid URI.
        return URI.create(String.format(
                AladdinUrlBuilder.build(getAladdinUrl()),
                Config.appKey,
                vhost() == null ? "" : vhost(),
                Integer.valueOf(3),
                id,
                builder.toString()));
    }

    public URI vipServerUri() {
        return vipServerUri(false);
    }

    public String authUri() {
        return "/reg";
    }

    public byte[] authSyncContext() {
        return null;
    }

    public Map<String, String> cacheHeaders() {
        return null;
    }

    public Map<String, String> cacheHeaders(int connectionType) {
        return null;
    }

    public Map<String, String> authHeaders() {
        return Collections.emptyMap();
    }

    public URI defaultShortServerURI() {
        return null;
    }

    public URI fixedShortServerURI() {
        return null;
    }

    public URI defaultServerURI() {
        return null;
    }

    public URI fixedServerURI() {
        return null;
    }

    /**
     * Builds a new map on each call, so callers may modify it; by default it maps 2 to
     * "/s/typing".
     */
    public Map<Integer, String> noAckPushUri() {
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(2, "/s/typing");
        return map;
    }

    /**
     * Also a new map on each call; by default it maps "/r/Typing/send" to 1.
     */
    public Map<String, Integer> noAckRpcUri() {
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("/r/Typing/send", 1);
        return map;
    }

    public String getRegOpenId() {
        return "";
    }

    public String refreshToken() {
        return null;
    }

    public Map<String, String> extras() {
        return null;
    }

    public long mainOrgId() {
        return 0;
    }

    /**
     * Reads "env" from vipParams; with the default empty map this returns null.
     */
    public String env() {
        Map<String, String> params = vipParams();
        if (params != null) {
            return params.get("env");
        }
        return null;
    }

    public Map<String, String> vipParams() {
        return Collections.emptyMap();
    }

    public void onHeartBeat() {

    }

    public boolean tokenCheckRequired() {
        return false;
    }

    public String token() {
        return null;
    }

    public void deviceTokenRequired() {

    }

    public void deviceTokenInvalid() {

    }

    public void deviceAuthResult(DeviceAuthResult authResult) {

    }

    public boolean deviceIsOpen() {
        return false;
    }

    /**
     * Returns null when the package is not found or the app has no meta-data bundle.
     */
    private String getMetaData(String key) {
        try {
            PackageManager pm = context.getPackageManager();
            Bundle meta = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return meta == null ? null : meta.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

}
