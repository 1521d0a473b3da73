/*
 * Holds an attachment's declared length and its content stream, both set after construction. The
 * length is 0 until it is set, and this class never reads or closes the stream.
 */
package com.alibaba.alimei.restfulapi.response.data;

import java.io.InputStream;

/**
 * An attachment download: its length and the open stream of its content, which the taker reads and closes.
 */
public class AttachmentDownloadResult {

    private long contentLength;

    private InputStream content;

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public InputStream getContent() {
        return content;
    }

    public void setContent(InputStream content) {
        this.content = content;
    }
}
