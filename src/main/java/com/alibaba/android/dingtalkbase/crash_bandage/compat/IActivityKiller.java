/*
 * Each method takes the main-thread message for one lifecycle step (launch, pause, stop or resume)
 * and finishes the activity for that step.
 */
package com.alibaba.android.dingtalkbase.crash_bandage.compat;

import android.os.Message;

/**
 * Finishes the activity whose lifecycle message crashed.
 */
public interface IActivityKiller {

    void finishLaunchActivity(Message message);

    void finishPauseActivity(Message message);

    void finishStopActivity(Message message);

    void finishResumeActivity(Message message);
}
