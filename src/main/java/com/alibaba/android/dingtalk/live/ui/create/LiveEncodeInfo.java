/*
 * A serializable holder with public fields and no checks. Nothing here limits protocol to the two
 * values the class comment names.
 */
package com.alibaba.android.dingtalk.live.ui.create;

import java.io.Serializable;

/**
 * The encoding the server asks for: bitrate, protocol ("H264" or "H265"), hardware codec and GOP.
 */
public class LiveEncodeInfo implements Serializable {
    public long bitrate;
    public String protocol;
    public boolean isEnableHwCode;
    public int gopSize;
}
