/*
 * Wraps the shared base model with the member's own top flag.
 */
package com.alibaba.wukong.idl.im.models;

/** A conversation as one member sees it. */
public final class ConversationModel {
    public BaseConversationModel baseConversationModel;
    public Boolean top;
}
