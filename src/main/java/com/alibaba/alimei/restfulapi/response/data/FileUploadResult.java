/*
 * Holds an upload reply's status code and the stored file's info string, both filled by setters
 * after the reply is read. The code is 0 until it is set.
 */
package com.alibaba.alimei.restfulapi.response.data;

/**
 * An upload's reply: its result code and the stored file's info.
 */
public class FileUploadResult {

    private int statusCode;

    private String fileInfo;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(String fileInfo) {
        this.fileInfo = fileInfo;
    }
}
