/*
 * Persists the signed-in uid in a private SharedPreferences file and rebuilds the login model from
 * it; only the uid survives the round trip.
 */
package com.alibaba.android.user.login;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AppContext;

/**
 * Keeps the signed-in user's login info on the device; the login stores it, the rest of the app
 * loads it.
 */
public final class LoginUtils {
    private static final String PREFS = "login_user_info";

    public interface LoginUserInfoLoadCallback {
        void onUserInfoLoaded(UserLoginInfoModel model);
    }

    private LoginUtils() {
    }

    private static SharedPreferences prefs() {
        // The file is fetched on each call; Android keeps the instance cached, so repeated calls
        // reuse it.
        return AppContext.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveLoginUserInfo(UserLoginInfoModel model) {
        // apply writes to disk in the background, and a load right after already sees the new
        // value in memory.
        prefs().edit().putLong("uid", model.uid).apply();
    }

    /** Gives the stored info, or null when no user has signed in. */
    public static void loadLoginUserInfo(LoginUserInfoLoadCallback callback) {
        SharedPreferences prefs = prefs();
        UserLoginInfoModel model = null;
        // Keyed on presence, not value, so a saved uid of 0 still yields a model.
        if (prefs.contains("uid")) {
            model = new UserLoginInfoModel();
            model.uid = prefs.getLong("uid", 0L);
        }
        // Called synchronously on the caller's thread, with null when nothing was saved.
        callback.onUserInfoLoaded(model);
    }
}
