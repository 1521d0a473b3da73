/*
 * Turns an HTTP response for a file download into a FileDownloadResult that carries the body's
 * unread byte stream and its declared length. It handles both Apache HttpResponse objects and
 * HttpResponseData objects. Both status-aware overloads take the same steps: read the status,
 * accept only 200 or 206, check the declared length, then attach the stream. Any other status
 * becomes a ServiceException with the server's code and message, and failures while getting the
 * stream become NetworkException. Text-based parsing is refused outright, so only the status-aware
 * overloads produce a result.
 */
package com.alibaba.alimei.restfulapi.parser.space;

import com.alibaba.alimei.restfulapi.exception.NetworkException;
import com.alibaba.alimei.restfulapi.exception.ServiceException;
import com.alibaba.alimei.restfulapi.parser.HttpResponseParser;
import com.alibaba.alimei.restfulapi.response.data.FileDownloadResult;
import com.alibaba.alimei.restfulapi.support.TypeInfo;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;

import unnamed.HttpResponseData;
import unnamed.ResponseBody;

/**
 * 用于处理下载的parser类
 */
public class SpaceDownloadResponseParser extends HttpResponseParser<FileDownloadResult> {
    
    /** 全局共享的parser */
    public static SpaceDownloadResponseParser parser = new SpaceDownloadResponseParser();
    
    /**
     * Passes true to the superclass and also calls ennableHandleResponseIncludeStatus(true).
     * SpaceUploadResponseParser makes only the first of these two calls.
     */
    public SpaceDownloadResponseParser(){
        super(true);
        ennableHandleResponseIncludeStatus(true);
    }
    
    @Override
    public FileDownloadResult handleHttpResponseIncludeStatus(
            HttpResponse response, Object requestData, TypeInfo responseDataType)
            throws ServiceException, NetworkException {
        StatusLine statusLine = response.getStatusLine();
        int statusCode = statusLine.getStatusCode();
        FileDownloadResult resposneData;
        switch (statusCode) {
        case HttpStatus.SC_OK: /** 200: 正常 */
            resposneData = new FileDownloadResult();
            HttpEntity entity = response.getEntity();
            // For a 200 reply only a negative length (one the entity cannot report) is rejected. A
            // zero-length body passes, so a declared length of 0 yields a result whose
            // contentLength is 0.
            if(entity.getContentLength() < 0) {
                throw new ServiceException(-1, "服务器端返回的文件长度为0", false);
            }
            resposneData.setContentLength(entity.getContentLength());
            try {
                // The stream is handed over unread, so the body is not buffered here and whoever
                // receives the FileDownloadResult does the reading.
                resposneData.setContent(entity.getContent());
            } catch (IllegalStateException e) {
                // Both IllegalStateException and IOException from getContent are wrapped as
                // NetworkException, so callers see one exception type for stream failures.
                throw new NetworkException(e);
            } catch (IOException e) {
                throw new NetworkException(e);
            }
            break;
        case HttpStatus.SC_PARTIAL_CONTENT: //断点续传
            resposneData = new FileDownloadResult();
            entity = response.getEntity();
            // The 206 range reply is stricter than the 200 case: a length of 0 or below is
            // rejected, so a partial reply must declare at least one byte.
            if(entity.getContentLength() <= 0) {
                throw new ServiceException(-1, "服务器端返回的文件长度为0", false);
            }
            resposneData.setContentLength(entity.getContentLength());
            try {
                resposneData.setContent(entity.getContent());
            } catch (IllegalStateException e) {
                throw new NetworkException(e);
            } catch (IOException e) {
                throw new NetworkException(e);
            }
            break;
        default:
            // Every status other than 200 and 206 throws, including other 2xx codes such as 204.
            // The third argument is true here, whereas the length checks pass false.
            throw new ServiceException(statusCode, statusLine.getReasonPhrase(), true);
        }
        return resposneData;
    }
    
    /**
     * Same steps for HttpResponseData, with the code, body and message read from its fields. Only
     * IllegalStateException is caught around byteStream.
     */
    @Override
    public FileDownloadResult handleHttpResponseIncludeStatus(HttpResponseData httpResponseData, Object requestData, TypeInfo resultDataTypeInfo) throws ServiceException, NetworkException {
        FileDownloadResult resposneData;
        switch (httpResponseData.code) {
            case HttpStatus.SC_OK: /** 200: 正常 */
                resposneData = new FileDownloadResult();
                ResponseBody responseBody = httpResponseData.body;
                long contentLength = responseBody.contentLength();
                // Same length rule as the Apache 200 path: only a negative length fails.
                if(contentLength < 0) {
                    throw new ServiceException(-1, "服务器端返回的文件长度为0", false);
                }
                resposneData.setContentLength(contentLength);
                try {
                    resposneData.setContent(responseBody.byteStream());
                } catch (IllegalStateException e) {
                    throw new NetworkException(e);
                }
                break;
            case HttpStatus.SC_PARTIAL_CONTENT: //断点续传
                resposneData = new FileDownloadResult();
                responseBody = httpResponseData.body;
                contentLength = responseBody.contentLength();
                if(contentLength <= 0) {
                    throw new ServiceException(-1, "服务器端返回的文件长度为0", false);
                }
                resposneData.setContentLength(contentLength);
                try {
                    resposneData.setContent(responseBody.byteStream());
                } catch (IllegalStateException e) {
                    throw new NetworkException(e);
                }
                break;
            default:
                throw new ServiceException(httpResponseData.code, httpResponseData.message, true);
        }
        return resposneData;
    }
    
    @Override
    public FileDownloadResult handleHttpResponseAsText(String responseText,
            Object requestData, TypeInfo responseDataType)
            throws ServiceException, NetworkException {
        // Always throws UnsupportedOperationException, which is unchecked and lies outside the
        // declared ServiceException and NetworkException, so a handler for those two will not
        // catch it.
        throw new UnsupportedOperationException(getClass().getSimpleName() + " do not support method handleHttpResponseAsText");
    }
    
}
