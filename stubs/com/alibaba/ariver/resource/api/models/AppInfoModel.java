/*
 * Stand-in for the mini-app runtime's app info model: the app's id.
 */
package com.alibaba.ariver.resource.api.models;

public class AppInfoModel {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
