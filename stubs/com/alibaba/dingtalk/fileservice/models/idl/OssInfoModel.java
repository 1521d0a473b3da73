package com.alibaba.dingtalk.fileservice.models.idl;

/**
 * Stand-in for the file server's reply model of a storage bucket's access details.
 */
public class OssInfoModel {
    public String bucket;
    public String endPoint;
    public String accessKeyId;
    public String accessKeySecret;
    public String accessToken;
    public Long accessTokenExpiration;
    public String cname;
}
