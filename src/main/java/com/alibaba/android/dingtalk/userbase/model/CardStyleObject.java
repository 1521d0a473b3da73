/*
 * A serializable holder of one id string, nested inside CardProfileObject.
 */
package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/**
 * The style of a name card, by the card graph it is drawn with.
 */
public class CardStyleObject implements Serializable {
    public String cardGraphId;
}
