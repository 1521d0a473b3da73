/*
 * Stand-in for the mini-app runtime's package-prepare result: the prepared app's info.
 */
package com.alibaba.ariver.resource.api.prepare;

import com.alibaba.ariver.resource.api.models.AppInfoModel;

public class PrepareCallbackParam {
    public AppInfoModel appInfo;

    public PrepareCallbackParam(AppInfoModel appInfo) {
        this.appInfo = appInfo;
    }
}
