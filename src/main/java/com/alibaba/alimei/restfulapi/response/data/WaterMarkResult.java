/*
 * Holds the watermark image's bytes, which are null until setBytes stores the array as given.
 */
package com.alibaba.alimei.restfulapi.response.data;

/**
 * The watermark image's bytes.
 */
public class WaterMarkResult {

    private byte[] bytes;

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
