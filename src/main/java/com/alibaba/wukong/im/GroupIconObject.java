/*
 * fromIconOption turns a server icon option into local form. It reads the type, then takes either
 * the automatic icon with its tag or the custom icon; a null option gives null.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.idl.im.models.IconOptionModel;

import unnamed.ModelConverter;

/** A group's icon: the automatic one with its tag, or the custom one. */
public final class GroupIconObject {
    public String conversationId;
    public int groupIconType;
    public String groupIcon;
    public long groupIconTag;

    public static GroupIconObject fromIconOption(String cid, IconOptionModel model) {
        if (model == null) {
            return null;
        }
        GroupIconObject icon = new GroupIconObject();
        icon.conversationId = cid;
        icon.groupIconType = ModelConverter.toInt(model.type);
        // For example, a type equal to AUTOMATIC's value 0 takes the automatic media id and tag,
        // while any other type, such as CUSTOM's 1, takes the custom media id and leaves
        // groupIconTag at 0. A missing icon of the chosen kind leaves groupIcon null.
        if (icon.groupIconType == Conversation.GroupIconType.AUTOMATIC.typeValue()) {
            if (model.automaticIcon != null) {
                icon.groupIcon = model.automaticIcon.automaticIconMediaId;
                icon.groupIconTag = ModelConverter.toLong(model.automaticIcon.automaticIconTag);
            }
        } else if (model.customIcon != null) {
            icon.groupIcon = model.customIcon.customIconMediaId;
        }
        return icon;
    }
}
