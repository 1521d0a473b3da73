/*
 * Stand-in for the mini-app runtime's package parser: the runtime itself is not rebuilt here, so
 * pre-parsing only records which apps were handed to it.
 */
package com.alibaba.ariver.resource.parser;

import com.alibaba.ariver.resource.api.models.AppInfoModel;

import java.util.ArrayList;
import java.util.List;

public final class PackageParseUtils {
    /** The ids of the apps pre-parsed, in order. */
    public static final List<String> PARSED = new ArrayList<>();

    private PackageParseUtils() {
    }

    public static synchronized void preParsePackage(AppInfoModel appInfo) {
        PARSED.add(appInfo.getAppId());
    }
}
