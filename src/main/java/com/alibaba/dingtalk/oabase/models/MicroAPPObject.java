/*
 * A plain holder with public fields and no logic or checks.
 */
package com.alibaba.dingtalk.oabase.models;

/**
 * A micro app of an organisation: its id and home page.
 */
public class MicroAPPObject {
    public String appId;
    public String homepage;
}
