/*
 * Serializable, so the nested card must also serialize.
 */
package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/**
 * A name-card change pushed by the server.
 */
public class UserPushObject implements Serializable {
    public CardProfileObject card;
}
