/*
 * The request body for IDLConversationService.create; its fields match those of
 * CreateConversationParams but are boxed, so unset ones can be null.
 */
package com.alibaba.wukong.idl.im.models;

import java.util.List;
import java.util.Map;

public final class CreateConversationModel {
    public List<Long> openIds;
    public Integer type;
    public String title;
    public String icon;
    public Long tag;
    public Map<String, String> extension;
    public IconOptionModel iconOption;
    public Integer showHistoryType;
}
