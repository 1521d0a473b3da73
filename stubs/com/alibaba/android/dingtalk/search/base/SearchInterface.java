/* Stand-in for the search module and its server: it keeps the organisations it is given in memory
 * and suggests the ones whose name holds the keyword. Off line (a test's setting) every search
 * fails. */
package com.alibaba.android.dingtalk.search.base;

import com.alibaba.android.dingtalk.userbase.model.CardOrgInfoObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.OrgSuggestResult;
import unnamed.SearchSession;

public class SearchInterface {
    private static final SearchInterface INSTANCE = new SearchInterface();

    private final List<CardOrgInfoObject> orgs = new ArrayList<>();
    public volatile boolean offline;

    public static SearchInterface getInstance() {
        return INSTANCE;
    }

    public synchronized void putOrg(CardOrgInfoObject org) {
        orgs.add(org);
    }

    public void searchOrgSuggestions(SearchSession session, String keyword, ApiEventListener<OrgSuggestResult> listener) {
        if (offline) {
            listener.onException("-1", "offline");
            return;
        }
        OrgSuggestResult result = new OrgSuggestResult();
        result.suggestions = new ArrayList<>();
        synchronized (this) {
            for (CardOrgInfoObject org : orgs) {
                if (org.orgName != null && org.orgName.contains(keyword)) {
                    result.suggestions.add(org);
                }
            }
        }
        listener.onDataReceived(result);
    }
}
