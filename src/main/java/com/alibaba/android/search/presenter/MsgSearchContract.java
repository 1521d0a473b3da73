/*
 * Marker interface for the message search view, nested in its contract.
 */
package com.alibaba.android.search.presenter;

/**
 * The message search screen and what it shows.
 */
public interface MsgSearchContract {
    interface View {
    }
}
