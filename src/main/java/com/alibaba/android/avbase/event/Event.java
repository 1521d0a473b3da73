/*
 * Lists the events posted on the live page's plugin bus. Any payload travels beside the event as
 * the untyped data argument of IEventListener.onEvent.
 */
package com.alibaba.android.avbase.event;

/**
 * Events of the live page's plugin bus: PM_ from the page's data, COMMON_ shared state, UI_ user
 * actions, DATA_ data changes.
 */
public enum Event {
    PM_INTERACTION_SETTING_CHANGED,
    COMMON_LINK_MIC_CHANGED,
    UI_START_LINK_MIC_CALL,
    UI_VISIBILITY_CHANGE,
    UI_SCREEN_LOCK_CHANGED,
    UI_VIDEO_RESET_CLICK,
    UI_HIDE_KEY_BOARD,
    UI_ROTATE_SCREEN_CLICK,
    DATA_DISABLE_PRAISE,
    DATA_PRAISE_COUNT_UPDATE
}
