/*
 * Turns an attachment download response into an AttachmentDownloadResult that carries the body
 * stream and its length, for both the Apache HttpResponse form and the HttpResponseData form. The
 * status flag is enabled in the constructor, so these status-based handlers are the ones this
 * parser implements, while the text handler throws. Both handlers treat 200 and 206 alike and
 * reject a non-positive content length. The HttpResponseData handler also treats code 435
 * specially when a gray switch is on. Any other status becomes a ServiceException carrying the
 * status code and reason.
 */
package com.alibaba.alimei.restfulapi.parser;

import com.alibaba.alimei.restfulapi.exception.NetworkException;
import com.alibaba.alimei.restfulapi.exception.ServiceException;
import com.alibaba.alimei.restfulapi.response.data.AttachmentDownloadResult;
import com.alibaba.alimei.restfulapi.support.TypeInfo;
import com.alibaba.alimei.restfulapi.utils.MailRestfulGrayUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;

import unnamed.HttpResponseData;
import unnamed.ResponseBody;

public class AttachmentDownloadResponseParser extends HttpResponseParser<AttachmentDownloadResult> {

    public AttachmentDownloadResponseParser() {
        super(true);
        // Repeats the value already passed to super; either call alone sets the flag to true.
        this.ennableHandleResponseIncludeStatus(true);
    }

    @Override
    public AttachmentDownloadResult handleHttpResponseIncludeStatus(HttpResponse response, Object args, TypeInfo typeInfo)
            throws ServiceException, NetworkException {
        StatusLine statusLine = response.getStatusLine();
        AttachmentDownloadResult downloadResult;
        switch (statusLine.getStatusCode()) {
        case HttpStatus.SC_OK:
            downloadResult = new AttachmentDownloadResult();
            HttpEntity entity = response.getEntity();
            // getContentLength returns a negative value when the length is unknown, so unsized
            // bodies are rejected here as well as empty ones.
            if (entity.getContentLength() > 0) {
                downloadResult.setContentLength(entity.getContentLength());
                try {
                    // The stream is handed over unread, and nothing in this method reads or closes
                    // it. An IllegalStateException or IOException from getContent becomes a
                    // NetworkException.
                    downloadResult.setContent(entity.getContent());
                } catch (IllegalStateException e) {
                	throw new NetworkException(e);
                } catch (IOException e) {
                	throw new NetworkException(e);
                }
            } else {
            		throw new ServiceException(-1, "服务器端返回的文件长度为0", false);
            }
            break;
        // A 206 partial reply is handled exactly like 200; the recorded length is that of the
        // partial body, not of the whole file.
        case HttpStatus.SC_PARTIAL_CONTENT:
            downloadResult = new AttachmentDownloadResult();
            HttpEntity partialEntity = response.getEntity();
            if (partialEntity.getContentLength() > 0) {
                downloadResult.setContentLength(partialEntity.getContentLength());
                try {
                    downloadResult.setContent(partialEntity.getContent());
                } catch (IllegalStateException e) {
                	throw new NetworkException(e);
                } catch (IOException e) {
                	throw new NetworkException(e);
                }
            } else {
            		throw new ServiceException(-1, "服务器端返回的文件长度为0", false);
            }
            break;
        default:
            // Any other status, redirects included, becomes a ServiceException with the HTTP code
            // and reason phrase.
            throw new ServiceException(statusLine.getStatusCode(), statusLine.getReasonPhrase(), true);
        }
        return downloadResult;
    }
    
    @Override
    public AttachmentDownloadResult handleHttpResponseIncludeStatus(HttpResponseData responseData, Object request, TypeInfo typeInfo)
            throws ServiceException, NetworkException {
        // A null responseData yields null rather than an exception.
        if (responseData != null) {
            AttachmentDownloadResult downloadResult;
            switch (responseData.code) {
                case HttpStatus.SC_OK:
                    downloadResult = new AttachmentDownloadResult();
                    ResponseBody body = responseData.body;
                    // A missing body counts as length 0, which the check below rejects with a
                    // ServiceException.
                    long contentLength = body != null ? body.contentLength() : 0L;
                    if (contentLength > 0) {
                        downloadResult.setContentLength(contentLength);
                        try {
                            downloadResult.setContent(body != null ? body.byteStream() : null);
                        } catch (IllegalStateException e) {
                            throw new NetworkException(e);
                        } 
                    } else {
                        throw new ServiceException(-1, "服务器端返回的文件长度为0", false);
                    }
                    break;
                case HttpStatus.SC_PARTIAL_CONTENT:
                    downloadResult = new AttachmentDownloadResult();
                    ResponseBody responseBody = responseData.body;
                    long responseLength = responseBody != null ? responseBody.contentLength() : 0L;
                    if (responseLength > 0) {
                        downloadResult.setContentLength(responseLength);
                        try {
                            downloadResult.setContent(responseBody != null ? responseBody.byteStream() : null);
                        } catch (IllegalStateException e) {
                            throw new NetworkException(e);
                        }
                    } else {
                        throw new ServiceException(-1, "服务器端返回的文件长度为0", false);
                    }
                    break;
                // With the gray switch on, code 435 reads resultMsg from the JSON body and throws
                // a ServiceException with the false flag. A read or parse failure becomes a
                // NetworkException, and a missing body or a null parse result leaves the message
                // empty.
                case 435:
                    if (MailRestfulGrayUtils.isToastForbidDownloadAttachmentEnabled()) {
                        String resultMsg = "";
                        ResponseBody exceptionResponseBody = responseData.body;
                        if (exceptionResponseBody != null) {
                            try {
                                JSONObject resultJsonObject = JSON.parseObject(exceptionResponseBody.string());
                                if (resultJsonObject != null) {
                                    resultMsg = resultJsonObject.getString("resultMsg");
                                }
                            } catch (Exception e) {
                                throw new NetworkException(e);
                            }
                        }
                        throw new ServiceException(responseData.code, resultMsg, false);
                    }
                    // falls through when the gray switch is off
                default:
                    // Uses the response's own message as the text, so a 435 reply without the
                    // switch is reported like any other failure code.
                    throw new ServiceException(responseData.code, responseData.message, true);
            }
            return  downloadResult;
        }
        return null;
    }

    @Override
    public AttachmentDownloadResult handleHttpResponseAsText(String text, Object args, TypeInfo typeInfo)
            throws ServiceException, NetworkException {
        // This parser only implements the status-based path, so the text form is refused.
        throw new UnsupportedOperationException(getClass().getSimpleName() + " do not support method handleHttpResponseAsText");
    }

}
