/*
 * A plain holder. orgId is a primitive and defaults to 0.
 */
package com.alibaba.android.dingtalk.userbase.model;

/**
 * An organisation that a name card can show.
 */
public class CardOrgInfoObject {
    public long orgId;
    public String orgName;
}
