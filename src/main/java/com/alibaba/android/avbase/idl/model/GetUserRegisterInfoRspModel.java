package com.alibaba.android.avbase.idl.model;

/**
 * The server's answer about a user's registration.
 */
public class GetUserRegisterInfoRspModel {
}
