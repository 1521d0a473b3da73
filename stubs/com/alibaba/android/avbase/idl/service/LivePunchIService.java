package com.alibaba.android.avbase.idl.service;

import com.alibaba.android.avbase.idl.model.*;
import com.alibaba.wukong.Callback;

/**
 * Stand-in for the live interaction server's live punch endpoint (client side of its IDL).
 */
public interface LivePunchIService {

    void punch(DoLivePunchParam param, Callback<Boolean> callback);
}
