package com.alibaba.android.dingtalk.userbase;

/**
 * Stand-in for the contact module's interface: it answers from the account state it holds.
 */
public class ContactInterface {

    private static final ContactInterface INSTANCE = new ContactInterface();

    public boolean contactFlagSet;
    public boolean contactEnabled;
    public boolean homePlusEnabledForRealm;
    /** Whether the signed-in account can be used. */
    public boolean accountAvailable = true;
    /** The server environment: 2 is the online one, others are test or pre-release ones. */
    public int envType = 2;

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

    public boolean isAccountAvailable() {
        return accountAvailable;
    }

    public int getEnvType() {
        return envType;
    }
}
