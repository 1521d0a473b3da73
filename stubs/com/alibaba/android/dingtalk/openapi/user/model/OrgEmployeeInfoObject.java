/* Stand-in for the host program's plug-in API: an employee of an organisation. */
package com.alibaba.android.dingtalk.openapi.user.model;

import java.util.List;

public class OrgEmployeeInfoObject {
    public String displayName;
    public String orgName;
    public String orgUserName;
    public String avatar;
    public String mobile;
    public List<OrgDeptObject> deptList;
}
