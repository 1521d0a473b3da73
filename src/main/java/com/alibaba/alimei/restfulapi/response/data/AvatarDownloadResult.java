/*
 * The result type is fixed at construction. The ETag and the image bytes are set afterwards and
 * stay null unless a setter runs; the byte array is stored as given, not copied.
 */
package com.alibaba.alimei.restfulapi.response.data;

/**
 * An avatar download: result type 1 for a new image (its bytes and ETag), 4 when it is unchanged.
 */
public class AvatarDownloadResult {

    private final int resultType;

    private String eTag;

    private byte[] bytes;

    public AvatarDownloadResult(int resultType) {
        this.resultType = resultType;
    }

    public int getResultType() {
        return resultType;
    }

    public String geteTag() {
        return eTag;
    }

    public void seteTag(String eTag) {
        this.eTag = eTag;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
