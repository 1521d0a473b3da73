/*
 * Stand-in for the contact module's interface: it answers from the account state it holds.
 */
package com.alibaba.android.dingtalk.userbase;

public class ContactInterface {

    private static final ContactInterface INSTANCE = new ContactInterface();

    /** Whether the signed-in account can be used; a test sets it. */
    public boolean accountAvailable = true;
    /** The server environment: 2 is the online one, others are test or pre-release ones. */
    public int envType = 2;

    public static ContactInterface getInstance() {
        return INSTANCE;
    }

    public boolean isAccountAvailable() {
        return accountAvailable;
    }

    public int getEnvType() {
        return envType;
    }
}
