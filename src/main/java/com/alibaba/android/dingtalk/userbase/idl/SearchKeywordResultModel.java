/*
 * A wire model with boxed fields, so a missing uid stays null.
 */
package com.alibaba.android.dingtalk.userbase.idl;

/**
 * The user a keyword search found, with uid and mobile.
 */
public class SearchKeywordResultModel {
    public Long uid;
    public String mobile;
}
