/* Stand-in for the host program's plug-in API: the organisation service that the host hands to
 * its plug-ins. */
package com.alibaba.android.dingtalk.openapi.user.service;

import com.alibaba.android.dingtalk.extension.api.ApiCallback;
import com.alibaba.android.dingtalk.openapi.user.model.OrgEmployeeInfoObject;
import com.alibaba.android.dingtalk.openapi.user.model.OrgInfoObject;

public interface OrgService {
    /** The signed-in user's premium organisation. */
    void getPremiumOrgInfo(ApiCallback<OrgInfoObject> callback);

    /** The employee of organisation corpId whose mobile is "+country-number". */
    void getUserEmployeesInfoByMobile(String mobile, String corpId, ApiCallback<OrgEmployeeInfoObject> callback);
}
