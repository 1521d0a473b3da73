/*
 * A single enum instance holds three maps that the put methods fill: home URL to app id, and app
 * id to its offline URL list and to its frame list. Every method takes the instance lock, and the
 * lists are copied on put, so later changes by the caller don't reach them.
 */
package com.alibaba.lightapp.runtime.webview.offline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the web view serves from an app's offline package: the app of each home URL, and the
 * URLs and frames each app intercepts.
 */
public enum H5OfflineInterceptor {
    INSTANCE;

    private final Map<String, String> appIdsByUrl = new HashMap<>();
    private final Map<String, List<String>> offlineLists = new HashMap<>();
    private final Map<String, List<String>> frameLists = new HashMap<>();

    public synchronized void putAppId(String url, String appId) {
        appIdsByUrl.put(url, appId);
    }

    public synchronized void putOfflineList(String appId, List<String> urls) {
        // A null list throws NullPointerException from the ArrayList copy; a repeat put for the
        // same app replaces its list.
        offlineLists.put(appId, new ArrayList<>(urls));
    }

    public synchronized void putFrameList(String appId, List<String> frames) {
        frameLists.put(appId, new ArrayList<>(frames));
    }
}
