/*
 * A plain holder with public fields and no logic or checks.
 */
package com.alibaba.dingtalk.oabase.models;

/**
 * The micro apps' view of an organisation: its corp id and name.
 */
public class OrgMicroAPPObject {
    public String corpId;
    public String orgName;
}
