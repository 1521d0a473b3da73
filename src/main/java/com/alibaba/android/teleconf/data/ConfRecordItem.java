/*
 * Extends the list item with the title, the caller's nick, id and number, and the kind of call.
 */
package com.alibaba.android.teleconf.data;

import unnamed.ConfListItem;

/** A past conference or call in the history list. */
public class ConfRecordItem extends ConfListItem {
    public String mConfTitle;
    public String callerNick;
    public long callerId;
    public String callerNumber;
    /** 1 is a telephone call. */
    public int callType;
}
