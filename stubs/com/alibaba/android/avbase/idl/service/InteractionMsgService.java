package com.alibaba.android.avbase.idl.service;

import com.alibaba.android.avbase.idl.model.*;
import com.alibaba.wukong.Callback;

/**
 * Stand-in for the live interaction server's comment endpoint (client side of its IDL).
 */
public interface InteractionMsgService {

    void sendMsg(SendMsgReqModel req, Callback<SendMsgRspModel> callback);

    void listComment(ListCommentReqModel req, Callback<ListCommentRspModel> callback);
}
