package com.alibaba.android.dingtalk.userbase;

/**
 * Stand-in for the contact module's interface: it answers from the account state it holds.
 */
public class ContactInterface {

    private static final ContactInterface INSTANCE = new ContactInterface();

    public boolean contactFlagSet;
    public boolean contactEnabled;
    public boolean homePlusEnabledForRealm;

    public static ContactInterface getInstance() {
        return INSTANCE;
    }

    public boolean isContactFlagSet() {
        return contactFlagSet;
    }

    public boolean isContactEnabled() {
        return contactEnabled;
    }

    public boolean isHomePlusEnabledForRealm(boolean defaultValue) {
        return homePlusEnabledForRealm;
    }
}
