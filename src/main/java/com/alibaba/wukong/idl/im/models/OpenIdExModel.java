/*
 * Wraps the boxed open id of a member, as MemberRoleModel holds it.
 */
package com.alibaba.wukong.idl.im.models;

public final class OpenIdExModel {
    public Long openId;
}
