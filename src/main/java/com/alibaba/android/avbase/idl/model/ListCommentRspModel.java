/*
 * hasMore is boxed, so null differs from false and must be checked before unboxing.
 */
package com.alibaba.android.avbase.idl.model;

import java.util.List;

/**
 * A page of comments, oldest first.
 */
public class ListCommentRspModel {
    public List<CommentModel> comments;
    public Boolean hasMore;
}
