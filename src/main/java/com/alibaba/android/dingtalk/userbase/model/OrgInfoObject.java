/*
 * Serializable with a fixed serialVersionUID, so adding fields keeps older serialized forms
 * readable.
 */
package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/**
 * An organisation the user belongs to: its id, name and logo.
 */
public class OrgInfoObject implements Serializable {
    private static final long serialVersionUID = 1L;

    public long orgId;
    public String orgName;
    public String logoMediaId;
}
