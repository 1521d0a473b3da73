/*
 * Passed together with a new icon option to updateIconOption.
 */
package com.alibaba.wukong.idl.im.models;

/** The notice message sent into a conversation with a change. */
public final class SendMessageModel {
    public String conversationId;
}
