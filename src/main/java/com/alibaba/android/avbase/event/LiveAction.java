package com.alibaba.android.avbase.event;

/**
 * Actions on a live, handed to ILiveActionListener. The files name none yet.
 */
public enum LiveAction {
}
