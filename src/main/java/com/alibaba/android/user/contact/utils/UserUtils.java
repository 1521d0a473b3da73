/*
 * Checks connectivity against the application context, so callers need no context of their own.
 */
package com.alibaba.android.user.contact.utils;

import unnamed.AppContext;
import unnamed.AppUtils;

/**
 * Helpers of the contact module.
 */
public final class UserUtils {

    private UserUtils() {}

    public static boolean isNetworkAvailable() {
        return AppUtils.isNetworkAvailable(AppContext.getInstance().getContext());
    }
}
