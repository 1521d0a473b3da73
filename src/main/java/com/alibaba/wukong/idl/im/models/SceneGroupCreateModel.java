/*
 * The request for IDLConversationService.createSceneGroup: the template id, the members' open ids,
 * the name, the avatar and the history setting.
 */
package com.alibaba.wukong.idl.im.models;

import java.util.List;

/** A group made from a scene template. */
public final class SceneGroupCreateModel {
    public String templateId;
    public List<Long> groupMembers;
    public String groupName;
    public String avatar;
    public Integer showHistoryType;
}
