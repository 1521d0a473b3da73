/*
 * Defines source-retained int constants for guide priority levels. The base tiers NORMAL, MIDDLE,
 * HIGH and URGENT are spaced by 100, and each specific guide is numbered just above its tier's
 * base.
 */
package com.alibaba.android.teleconf.widget.guide;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TeleNewerGuiderLevel {
    int NORMAL = 0;   // 默认值

    int MIDDLE = 100;
    int MIDDLE_FLASH_SHARE = 101;
    int MIDDLE_MANAGE_COHOST = 102;
    int MIDDLE_FLASH_NOTES = 103;
    int MIDDLE_AUTO_MUTE = 104;
    int MIDDLE_FACE_BEAUTY = 105;

    int HIGH = 200;
    int HIGH_SPEED_MODE = 201;
    int HIGH_ADD_MEMBER = 202;
    int HIGH_SPEED_MODE_REMIND= 203;
    int HIGH_APPLY_SPEAK = 204;

    int URGENT = 300;
}
