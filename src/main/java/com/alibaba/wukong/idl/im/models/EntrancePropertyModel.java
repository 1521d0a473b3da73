/*
 * ConversationImpl copies entranceName into mEntranceName when this is given.
 */
package com.alibaba.wukong.idl.im.models;

/** How an entrance conversation shows its group of conversations. */
public final class EntrancePropertyModel {
    public String entranceName;
}
