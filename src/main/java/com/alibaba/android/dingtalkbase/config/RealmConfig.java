package com.alibaba.android.dingtalkbase.config;

/**
 * Settings of the app's local database.
 */
public class RealmConfig {
}
