/*
 * Holds the shared configuration of the REST layer in static fields. init stores the context and
 * the HTTP factory, and setAuthProvider stores the sign-in side. Each getter returns null until
 * its setter has run.
 */
package com.alibaba.alimei.restfulapi;

import android.content.Context;

import com.alibaba.alimei.restfulapi.auth.AuthProvider;
import com.alibaba.alimei.restfulapi.spi.okhttp.OKHttpFactory;

/**
 * Configuration of the mail REST layer: the app context and HTTP clients that the app's start
 * sets, and the auth provider that the library's caller sets.
 */
public final class AlimeiResfulApi {

    private static Context sAppContext;

    private static OKHttpFactory sOkHttpFactory;

    private static AuthProvider sAuthProvider;

    private AlimeiResfulApi() {
    }

    public static void init(Context context, OKHttpFactory okHttpFactory) {
        // The application context is kept rather than the one passed in, so an activity handed in
        // is not held alive by this static field.
        sAppContext = context.getApplicationContext();
        sOkHttpFactory = okHttpFactory;
    }

    public static void setAuthProvider(AuthProvider authProvider) {
        sAuthProvider = authProvider;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static OKHttpFactory getOkHttpFactory() {
        return sOkHttpFactory;
    }

    public static AuthProvider getAuthProvider() {
        return sAuthProvider;
    }
}
