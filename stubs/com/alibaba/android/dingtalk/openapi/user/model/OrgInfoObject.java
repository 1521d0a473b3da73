/* Stand-in for the host program's plug-in API: an organisation. */
package com.alibaba.android.dingtalk.openapi.user.model;

public class OrgInfoObject {
    public String corpId;
    public String orgName;
}
