/*
 * Serializable holder for OSS access information: bucket, endpoint, key pair, STS token with its
 * expiry, and cname. It is filled from the IDL model by fromIdl.
 */
package com.alibaba.dingtalk.fileservice.models;

import com.alibaba.dingtalk.fileservice.models.idl.OssInfoModel;

import java.io.Serializable;

import unnamed.LongUtils;

/**
 * Oss信息
 */
public class OssInfoObject implements Serializable {

    /**
     * oss bucket 名字
     */
    public String bucket;

    /**
     * bucket 上传域名
     */
    public String endPoint;

    /**
     * AK ID
     */
    public String accessKeyId;

    /**
     * AK SECRET
     */
    public String accessKeySecret;

    /**
     * sts token
     */
    public String accessToken;

    /**
     * token过期时间
     */
    public long accessTokenExpiration;

    /**
     * cname透传
     */
    public String cname;


    /**
     * Returns null for a null model; otherwise each field is copied one to one. The boxed expiry
     * is converted by LongUtils.longValue with 0L given as the default, so the primitive field
     * gets a value even when the model carries none.
     */
    public static OssInfoObject fromIdl(OssInfoModel ossModel) {
        if (ossModel == null) {
            return null;
        }
        OssInfoObject ossInfoObject = new OssInfoObject();
        ossInfoObject.bucket = ossModel.bucket;
        ossInfoObject.endPoint = ossModel.endPoint;
        ossInfoObject.accessKeyId = ossModel.accessKeyId;
        ossInfoObject.accessKeySecret = ossModel.accessKeySecret;
        ossInfoObject.accessToken = ossModel.accessToken;
        ossInfoObject.accessTokenExpiration = LongUtils.longValue(ossModel.accessTokenExpiration, 0L);
        ossInfoObject.cname = ossModel.cname;
        return ossInfoObject;
    }

}
