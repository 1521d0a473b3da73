/* Stand-in for the host program's plug-in API: a department of an organisation. */
package com.alibaba.android.dingtalk.openapi.user.model;

public class OrgDeptObject {
    public String deptName;
}
