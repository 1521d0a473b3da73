package com.alibaba.android.mozisdk.mozi.client.screencast;

import android.content.Intent;

/** Stand-in of the conference SDK's screen caster: its start parameters. */
public class ScreenCaster {
    public static class Params {
        /** The screen-capture permission result. */
        public Intent intent;
        public NotificationFactory notificationFactory;
    }
}
