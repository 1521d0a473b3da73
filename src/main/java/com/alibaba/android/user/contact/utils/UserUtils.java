package com.alibaba.android.user.contact.utils;

import unnamed.AppContext;
import unnamed.NetworkUtils2;

/**
 * Helpers of the contact module.
 */
public final class UserUtils {

    private UserUtils() {}

    public static boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkAvailable(AppContext.getInstance().getContext());
    }
}
