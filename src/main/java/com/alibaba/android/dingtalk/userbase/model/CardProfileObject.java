/*
 * Serializable, so cardStyleObject must also serialize for the card to be written.
 */
package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/**
 * The content of a user's name card.
 */
public class CardProfileObject implements Serializable {
    public long uid;
    public CardStyleObject cardStyleObject;
}
