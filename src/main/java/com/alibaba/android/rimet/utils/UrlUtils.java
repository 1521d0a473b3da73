package com.alibaba.android.rimet.utils;

import android.net.Uri;

import unnamed.LongUtils;

/**
 * Reads the parameters of the app's links.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The query parameter, or null when the link has none or is not hierarchical. */
    public static String getParam(Uri uri, String name) {
        return uri.isHierarchical() ? uri.getQueryParameter(name) : null;
    }

    /** The organisation id given in the link, 0 when it has none. */
    public static long parseOrgId(String orgId, String corpId) {
        return LongUtils.parse(orgId, 0L);
    }
}
