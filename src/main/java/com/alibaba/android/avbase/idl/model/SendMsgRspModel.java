/*
 * msgId is boxed, so a reply without an id leaves it null.
 */
package com.alibaba.android.avbase.idl.model;

/**
 * Reply to a sent comment: the id the room gave it.
 */
public class SendMsgRspModel {
    public Long msgId;
}
