/*
 * Stand-in for the TaoPai media pipeline's failure: its code and the pipeline node that failed.
 */
package com.taobao.taopai.mediafw;

public class MediaPipelineException extends Exception {

    public String nodeName;
    private final int code;

    public MediaPipelineException(Throwable cause) {
        super(cause);
        this.code = 0;
    }

    public MediaPipelineException(int code, String nodeName, String message) {
        super(message);
        this.code = code;
        this.nodeName = nodeName;
    }

    public int getCode() {
        return code;
    }
}
