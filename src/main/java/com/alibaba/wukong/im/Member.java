/*
 * Gives a member's open id and role; MemberRole implements it.
 */
package com.alibaba.wukong.im;

/** A member of a conversation. */
public interface Member {

    long openId();

    int role();
}
