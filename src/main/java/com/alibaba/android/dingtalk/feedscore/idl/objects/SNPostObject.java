/*
 * Both ids are boxed Longs, so either can be null; the class serializes with a fixed
 * serialVersionUID of 1.
 */
package com.alibaba.android.dingtalk.feedscore.idl.objects;

import java.io.Serializable;

/**
 * A circle post as the feed server sends it: its id and the org it was posted in.
 */
public class SNPostObject implements Serializable {
    private static final long serialVersionUID = 1L;

    public Long postId;
    public Long orgId;
}
