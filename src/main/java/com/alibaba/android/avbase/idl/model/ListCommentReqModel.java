/*
 * To page on, set cursor to the last CommentModel.msgId received and repeat while hasMore is true.
 */
package com.alibaba.android.avbase.idl.model;

/**
 * Request for a room's comments after the cursor (a message id, 0 for the start), at most size of them.
 */
public class ListCommentReqModel {
    public String roomId;
    public Long cursor;
    public Integer size;
}
