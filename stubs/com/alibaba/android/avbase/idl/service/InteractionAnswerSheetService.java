package com.alibaba.android.avbase.idl.service;

import com.alibaba.android.avbase.idl.model.*;
import com.alibaba.wukong.Callback;

/**
 * Stand-in for the live interaction server's answer sheet endpoint (client side of its IDL).
 */
public interface InteractionAnswerSheetService {

    void getAnswerSheet(AnswerSheetReqModel req, Callback<AnswerSheetRspModel> callback);

    void doAnswer(DoAnswerReqModel req, Callback<DoAnswerRspModel> callback);
}
