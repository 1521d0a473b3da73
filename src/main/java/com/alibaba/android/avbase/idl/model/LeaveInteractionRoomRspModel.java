/*
 * The count is boxed, so it can be null and needs a check before unboxing.
 */
package com.alibaba.android.avbase.idl.model;

/**
 * Reply to leaving a room: the members left in it.
 */
public class LeaveInteractionRoomRspModel {
    public Integer memberCount;
}
