package com.alibaba.android.avbase.session;

/**
 * A live's play session, handed to the plugins.
 */
public interface ILivePlaySession {
}
