package com.alibaba.android.rimet.realm;

/**
 * Stand-in for the realm (dedicated-tenant) module: whether the signed-in user is a realm user.
 */
public class RealmInterface {

    private static final RealmInterface INSTANCE = new RealmInterface();

    public boolean realmUser;

    public static RealmInterface getInstance() {
        return INSTANCE;
    }

    public boolean isRealmUser() {
        return realmUser;
    }
}
