package com.alibaba.android.dingtalk.live.rpc.models;

/**
 * The server's answer with a live's newest push configuration.
 */
public class GetNewestConfInfoRspModel {
}
