/*
 * Appears as ListRoomActivePluginsRspModel.punchModel when a punch is active in the room.
 */
package com.alibaba.android.avbase.idl.model;

/**
 * A punch (check-in) started in a room.
 */
public class InteractionPunchModel {
    public Long punchId;
    public String title;
}
