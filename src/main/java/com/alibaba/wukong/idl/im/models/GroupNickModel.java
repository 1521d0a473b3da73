/*
 * A nick in one group with a boxed tag; GroupNickObject is its local form.
 */
package com.alibaba.wukong.idl.im.models;

public final class GroupNickModel {
    public String groupNick;
    public Integer tag;
}
