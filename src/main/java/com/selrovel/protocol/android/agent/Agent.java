/*
 * An immutable holder of one name string, set at construction.
 */
package com.selrovel.protocol.android.agent;

/**
 * The user agent the long link announces.
 */
public class Agent {

    public final String name;

    public Agent(String name) {
        this.name = name;
    }
}
