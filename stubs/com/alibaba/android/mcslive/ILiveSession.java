package com.alibaba.android.mcslive;

/**
 * Stand-in for the live engine's session: its config as the engine's JSON.
 */
public interface ILiveSession {

    String getMcsConfig();
}
