/*
 * Stand-in for the OA module and its server: it answers from the organisations, micro apps and
 * home URLs it holds, which the module's sync (or a test) puts there.
 */
package com.alibaba.dingtalk.oabase;

import android.content.Context;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.oabase.models.MicroAPPObject;
import com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OAInterface {
    private static final OAInterface INSTANCE = new OAInterface();

    private final Map<Long, OrgMicroAPPObject> orgs = new LinkedHashMap<>();
    private final Map<String, Map<String, MicroAPPObject>> appsByCorp = new HashMap<>();
    private final Map<Long, String> homeUrls = new HashMap<>();
    private long currentOrgId;

    public static OAInterface getInstance() {
        return INSTANCE;
    }

    /** The user joins an organisation. */
    public synchronized void putOrg(long orgId, String corpId, String orgName) {
        OrgMicroAPPObject org = new OrgMicroAPPObject();
        org.corpId = corpId;
        org.orgName = orgName;
        orgs.put(orgId, org);
    }

    public synchronized void putMicroApp(String corpId, MicroAPPObject app) {
        Map<String, MicroAPPObject> apps = appsByCorp.get(corpId);
        if (apps == null) {
            apps = new HashMap<>();
            appsByCorp.put(corpId, apps);
        }
        apps.put(app.appId, app);
    }

    public synchronized void putHomeUrl(long appId, String homeUrl) {
        homeUrls.put(appId, homeUrl);
    }

    public synchronized void setCurrentOrgId(long orgId) {
        currentOrgId = orgId;
    }

    public synchronized void clear() {
        orgs.clear();
        appsByCorp.clear();
        homeUrls.clear();
        currentOrgId = 0;
    }

    public synchronized long getCurrentOrgId(Context context) {
        return currentOrgId;
    }

    public synchronized String getCorpIdByOrgId(long orgId) {
        OrgMicroAPPObject org = orgs.get(orgId);
        return org == null ? null : org.corpId;
    }

    /** The id of the user's organisation with this corpId, 0 when the user has none. */
    public synchronized long getOrgIdByCorpId(String corpId) {
        for (Map.Entry<Long, OrgMicroAPPObject> org : orgs.entrySet()) {
            if (corpId.equals(org.getValue().corpId)) {
                return org.getKey();
            }
        }
        return 0;
    }

    public synchronized OrgMicroAPPObject getOrgMicroApp(String corpId) {
        for (OrgMicroAPPObject org : orgs.values()) {
            if (org.corpId != null && org.corpId.equals(corpId)) {
                return org;
            }
        }
        return null;
    }

    public synchronized MicroAPPObject getMicroAppByAppId(String corpId, String appId) {
        Map<String, MicroAPPObject> apps = appsByCorp.get(corpId);
        return apps == null ? null : apps.get(appId);
    }

    public synchronized MicroAPPObject findMicroApp(String appId) {
        for (Map<String, MicroAPPObject> apps : appsByCorp.values()) {
            if (apps.containsKey(appId)) {
                return apps.get(appId);
            }
        }
        return null;
    }

    public String getHomeUrl(MicroAPPObject app) {
        return app == null ? null : app.homepage;
    }

    public void fetchOrgIds(ApiEventListener<List<Long>> listener) {
        List<Long> ids;
        synchronized (this) {
            ids = new ArrayList<>(orgs.keySet());
        }
        listener.onDataReceived(ids);
    }

    public void getCorpIdByOid(long orgId, ApiEventListener<String> listener) {
        String corpId = getCorpIdByOrgId(orgId);
        if (corpId == null) {
            listener.onException("404", "no organisation " + orgId);
        } else {
            listener.onDataReceived(corpId);
        }
    }

    public void fetchHomeUrl(long appId, ApiEventListener<String> listener) {
        String homeUrl;
        synchronized (this) {
            homeUrl = homeUrls.get(appId);
        }
        if (homeUrl == null) {
            listener.onException("404", "no home url for app " + appId);
        } else {
            listener.onDataReceived(homeUrl);
        }
    }
}
