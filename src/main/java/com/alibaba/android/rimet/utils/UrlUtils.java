/*
 * Static helpers for reading app links: a query lookup that tolerates opaque URIs, and resolution
 * of an organisation id from either an explicit id or a corp id.
 */
package com.alibaba.android.rimet.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.dingtalk.oabase.OAInterface;

import unnamed.LongUtils;

/**
 * Reads the parameters of the app's links.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The query parameter, or null when the link has none or is not hierarchical. */
    public static String getParam(Uri uri, String name) {
        // getQueryParameter throws on an opaque URI such as mailto:x, so the URI is checked first.
        return uri.isHierarchical() ? uri.getQueryParameter(name) : null;
    }

    /**
     * The organisation id given in the link; without one, that of the corpId among the user's
     * organisations; 0 when neither resolves.
     */
    public static long parseOrgId(String orgId, String corpId) {
        // An explicit orgId wins even when corpId is set; the corp lookup runs only for an empty
        // orgId with a non-empty corpId, and otherwise orgId is parsed with 0 as the fallback.
        return TextUtils.isEmpty(orgId) && !TextUtils.isEmpty(corpId)
                ? OAInterface.getInstance().getOrgIdByCorpId(corpId) : LongUtils.parse(orgId, 0L);
    }
}
