/*
 * One shared instance opens a URL by firing an ACTION_VIEW intent, so whichever activity handles
 * that URI shows the page.
 */
package com.alibaba.dingtalk.runtimebase.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens web pages for the app's modules, with the caller's extras.
 */
public class WebViewInterface {
    private static final WebViewInterface INSTANCE = new WebViewInterface();

    public static WebViewInterface getInstance() {
        return INSTANCE;
    }

    /**
     * Extras are copied onto the intent only when given; if no activity handles the URI,
     * startActivity throws ActivityNotFoundException.
     */
    public void openUrl(Context context, String url, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
