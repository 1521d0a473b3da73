/*
 * hasMore is boxed, so a missing value is null rather than false, and unboxing it without a check
 * throws.
 */
package com.alibaba.wukong.idl.im.models;

import java.util.List;

/** One page of the newest conversations with entrance groups and categories. */
public final class ConversationExtModel {
    public Boolean hasMore;
    public List<ConversationModel> conversations;
    public List<ComplexConversationModel> complexConversationModelList;
    public List<CategoryModel> categories;
}
