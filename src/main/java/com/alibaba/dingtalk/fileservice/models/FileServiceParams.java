/*
 * Serializable bundle of inputs for a file service request. It holds the target key and bucket, an
 * OSS credential or a provider for one, CDN download info or its provider, storage ids, a queue
 * name and the primary and secondary protocol choices. All fields are public and set directly by
 * callers, and this class does no validation.
 */
package com.alibaba.dingtalk.fileservice.models;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.dingtalk.fileservice.tasks.CdnDownloadInfo;
import com.alibaba.dingtalk.fileservice.tasks.CdnDownloadInfoProvider;
import com.alibaba.dingtalk.fileservice.tasks.OssCredential;
import com.alibaba.dingtalk.fileservice.tasks.OssCredentialProvider;

import java.io.Serializable;

import unnamed.UploadProtocolConfig;

/**
 * 访问文件服务，需要传递的入参
 */
public class FileServiceParams implements Serializable {

    /**
     * 用于上传下载的key
     */
    public String key;

    /**
     * 文件所在的bucket
     */
    public String bucket;
    /**
     * 使用OSS协议时的token
     */
    public OssCredential ossCredential;
    public OssCredentialProvider ossCredentialProvider;

    /**
     * bucket 对应的endPoint， 代表域名
     */
    public String endPoint;

    /**
     * 用于生成默认的token，如生成slave token
     */
    public String accountName;

    /**
     * CDN download details can be given directly here or supplied through cdnDownloadInfoProvider.
     */
    public CdnDownloadInfo cdnDownloadInfo;

    public CdnDownloadInfoProvider cdnDownloadInfoProvider;

    /**
     * 对应空间id
     */
    public String storeId;

    public DentryModel dentryModel;

    /**
     *    队列名
     */
    public String queueName;

    /**
     *   协议
     */
    public int protocolType = 1;
    //备用协议
    public int secondaryProtocolType = -1;


    /**
     * 上传协议配置信息
     */
    public UploadProtocolConfig uploadProtocolConfigInfo;

}
