package com.alibaba.doraemon.lifecycle;

/**
 * Stand-in for the runtime framework's app state listener.
 */
public interface APPStateListener {

    void onEnterForeground();

    void onEnterBackground();
}
