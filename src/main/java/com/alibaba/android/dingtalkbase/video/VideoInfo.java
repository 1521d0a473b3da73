/*
 * The two length fields are set separately. Nothing here keeps duration equal to
 * millisecondsDuration divided by 1000.
 */
package com.alibaba.android.dingtalkbase.video;

/**
 * What a video file holds: its frame size, length (in milliseconds and in seconds), file size in
 * bytes and mime type.
 */
public class VideoInfo {
    public int width;
    public int height;
    public long millisecondsDuration;
    public long duration;
    public long size;
    public String mime;
}
