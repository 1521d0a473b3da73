/*
 * Kinds of live. Group live is the only one listed.
 */
package com.alibaba.android.avbase.scene;

public enum LiveType {
    GROUP_LIVE
}
