/*
 * A serializable pair. Nothing keeps this uid equal to the one inside cardProfileObject.
 */
package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/**
 * A user's name card: the user and the card's content.
 */
public class CardUserObject implements Serializable {
    public long uid;
    public CardProfileObject cardProfileObject;
}
