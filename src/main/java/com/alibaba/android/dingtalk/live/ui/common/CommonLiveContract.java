/*
 * Declares the two sides of the start screen. The presenter is set up from the opening intent and
 * controls starting, stopping, beauty and camera. The view gives back its activity and an activity
 * check, and takes the status, start-button and animator updates.
 */
package com.alibaba.android.dingtalk.live.ui.common;

import android.app.Activity;
import android.content.Intent;

/**
 * The open-live start screen and its presenter.
 */
public interface CommonLiveContract {

    interface View {
        Activity getActivity();

        boolean isActive();

        void stopAnimator();

        void showStartButton();

        /**
         * Takes resource ids for the status text and its color, and whether the status is shown as
         * live.
         */
        void updateStatusView(int textRes, int colorRes, boolean living);

        void onPushStreamTimeDi();

        void onPushStreamTimeDa(String nativeLog);
    }

    interface Presenter {
        void initPushInstance(Intent intent);

        void start();

        void startLive();

        void destroy();

        void stop();

        /**
         * The flag chooses whether the server is also told that the live stopped.
         */
        void stopLive(boolean notifyServer);

        void refreshBeauty(boolean enabled);

        void switchCamera();
    }
}
