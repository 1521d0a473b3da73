/* Stand-in for the organisation server behind OrgService: keeps the organisations and their
 * employees in memory and answers from them. A test or the host puts the data in first. */
package com.alibaba.android.dingtalk.openapi.user.service;

import com.alibaba.android.dingtalk.extension.api.ApiCallback;
import com.alibaba.android.dingtalk.openapi.user.model.OrgEmployeeInfoObject;
import com.alibaba.android.dingtalk.openapi.user.model.OrgInfoObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OrgServer implements OrgService {
    private OrgInfoObject premiumOrg;
    private final Map<String, List<OrgEmployeeInfoObject>> employees = new HashMap<>();
    /** The calls received, by name. */
    public final List<String> received = new ArrayList<>();

    public synchronized void setPremiumOrg(OrgInfoObject org) {
        premiumOrg = org;
    }

    public synchronized void addEmployee(String corpId, OrgEmployeeInfoObject employee) {
        List<OrgEmployeeInfoObject> list = employees.get(corpId);
        if (list == null) {
            list = new ArrayList<>();
            employees.put(corpId, list);
        }
        list.add(employee);
    }

    @Override
    public void getPremiumOrgInfo(ApiCallback<OrgInfoObject> callback) {
        OrgInfoObject org;
        synchronized (this) {
            received.add("getPremiumOrgInfo");
            org = premiumOrg;
        }
        if (org == null) {
            callback.onException("NO_PREMIUM_ORG", "the user has no premium organisation");
        } else {
            callback.onSuccess(org);
        }
    }

    @Override
    public void getUserEmployeesInfoByMobile(String mobile, String corpId, ApiCallback<OrgEmployeeInfoObject> callback) {
        OrgEmployeeInfoObject found = null;
        synchronized (this) {
            received.add("getUserEmployeesInfoByMobile " + mobile + " " + corpId);
            List<OrgEmployeeInfoObject> list = employees.get(corpId);
            if (list != null) {
                for (OrgEmployeeInfoObject employee : list) {
                    if (mobile != null && mobile.equals(employee.mobile)) {
                        found = employee;
                    }
                }
            }
        }
        if (found == null) {
            callback.onException("NOT_FOUND", "no employee with this mobile in " + corpId);
        } else {
            callback.onSuccess(found);
        }
    }
}
