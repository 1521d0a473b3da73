/*
 * The role is boxed and the open id nested, so each part may be null.
 */
package com.alibaba.wukong.idl.im.models;

/** A member of a conversation with its role and its nick there. */
public final class MemberRoleModel {
    public OpenIdExModel openIdEx;
    public Integer role;
    public GroupNickModel groupNickModel;
}
