/*
 * A serializable holder with public fields. codeLevel and status are plain ints, with no constants
 * or checks here, so any other number passes through unchanged.
 */
package com.alibaba.android.dingtalk.livebase.model;

import java.io.Serializable;

/**
 * A live as the anchor pushes it: title, anchor, orientation, link-mic and H.265 switches, code
 * level (3 is high definition), status (3 is ended), id and push URL.
 */
public class LiveInfoObject implements Serializable {
    public String title;
    public long anchorId;
    public boolean isLandscape;
    public boolean enableLinkMic;
    public boolean enableH265;
    public int codeLevel;
    public int status;
    public String liveUuid;
    public String inputStreamUrl;
}
