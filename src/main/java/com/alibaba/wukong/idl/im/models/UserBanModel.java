/*
 * A boxed open id and ban expiry, which UserBanObject converts to long.
 */
package com.alibaba.wukong.idl.im.models;

public final class UserBanModel {
    public Long openId;
    public Long banExpire;
}
