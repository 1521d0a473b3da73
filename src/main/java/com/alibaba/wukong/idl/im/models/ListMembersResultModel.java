/*
 * A page of members from listMembersWithVersion, together with the member version.
 */
package com.alibaba.wukong.idl.im.models;

import java.util.List;

public final class ListMembersResultModel {
    public List<MemberRoleModel> members;
    public Long memberVersion;
}
