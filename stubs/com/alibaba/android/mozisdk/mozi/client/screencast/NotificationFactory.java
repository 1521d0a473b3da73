package com.alibaba.android.mozisdk.mozi.client.screencast;

import android.app.Notification;

/** Stand-in of the conference SDK: builds the notification shown while the screen is cast. */
public interface NotificationFactory {
    Notification createScreenCastNotification();
}
