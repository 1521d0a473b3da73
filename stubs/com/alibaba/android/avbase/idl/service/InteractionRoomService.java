package com.alibaba.android.avbase.idl.service;

import com.alibaba.android.avbase.idl.model.*;
import com.alibaba.wukong.Callback;

/**
 * Stand-in for the live interaction server's room endpoint (client side of its IDL).
 */
public interface InteractionRoomService {

    void enterInteractionRoom(EnterInteractionRoomReqModel req, Callback<EnterInteractionRoomRspModel> callback);

    void leaveInteractionRoom(LeaveInteractionRoomReqModel req, Callback<LeaveInteractionRoomRspModel> callback);

    void listRoomActivePlugins(ListRoomActivePluginsReqModel req, Callback<ListRoomActivePluginsRspModel> callback);
}
