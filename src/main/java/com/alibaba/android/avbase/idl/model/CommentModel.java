/*
 * Holds a comment's message id, sender nick and text. A msgId can serve as ListCommentReqModel's
 * cursor.
 */
package com.alibaba.android.avbase.idl.model;

/**
 * One comment of a room.
 */
public class CommentModel {
    public Long msgId;
    public String nick;
    public String content;
}
