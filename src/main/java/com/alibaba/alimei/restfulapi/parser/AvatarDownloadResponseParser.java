/*
 * Converts an avatar download response into an AvatarDownloadResult, for both the Apache
 * HttpResponse form and the HttpResponseData form. The text handler throws because the constructor
 * enables the status-based path. Status 200 produces a result built with 1 that carries the full
 * body bytes and the first ETag header. 304 Not Modified produces a result built with 4 and no
 * body, and any other status raises a ServiceException with the code and reason.
 */
package com.alibaba.alimei.restfulapi.parser;

import com.alibaba.alimei.restfulapi.exception.NetworkException;
import com.alibaba.alimei.restfulapi.exception.ServiceException;
import com.alibaba.alimei.restfulapi.response.data.AvatarDownloadResult;
import com.alibaba.alimei.restfulapi.support.TypeInfo;

import java.io.IOException;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.util.EntityUtils;

import unnamed.HttpResponseData;

public final class AvatarDownloadResponseParser extends HttpResponseParser<AvatarDownloadResult> {
    public AvatarDownloadResponseParser() {
        super(true);
    }

    @Override
    public final AvatarDownloadResult handleHttpResponseIncludeStatus(HttpResponse response, Object request, TypeInfo typeInfo)
            throws ServiceException, NetworkException {
        StatusLine statusLine = response.getStatusLine();

        AvatarDownloadResult result;
        switch (statusLine.getStatusCode()) {
            case HttpStatus.SC_OK:
            result = new AvatarDownloadResult(1);
            // Only the first ETag header is kept when several are present; with none, the result's
            // eTag stays at whatever AvatarDownloadResult sets by default.
            Header[] headers = response.getHeaders("ETag");
            if (headers != null && headers.length > 0) {
                result.seteTag(headers[0].getValue());
            }
            try {
                // The entity is read fully into memory; an IOException while reading becomes a
                // NetworkException.
                result.setBytes(EntityUtils.toByteArray(response.getEntity()));
            } catch (IOException e) {
                throw new NetworkException(e);
            }
            break;
            // A 304 reply carries no body, so nothing is read and no ETag is copied.
            case HttpStatus.SC_NOT_MODIFIED:
            result = new AvatarDownloadResult(4);
            break;
            default:
            throw new ServiceException(statusLine.getStatusCode(), statusLine.getReasonPhrase(), true);
        }
        return result;
    }

    @Override
    public final AvatarDownloadResult handleHttpResponseIncludeStatus(HttpResponseData responseData, Object request, TypeInfo typeInfo)
            throws ServiceException, NetworkException {
        // A null responseData returns null instead of throwing.
        if(responseData==null){
            return null;
        }
        AvatarDownloadResult result;
        switch (responseData.code) {
            case HttpStatus.SC_OK:
                result = new AvatarDownloadResult(1);
                List<String> headers = responseData.headers.values("ETag");
                if (headers != null && headers.size() > 0) {
                    result.seteTag(headers.get(0));
                }
                try {
                    // Reads the whole body into a byte array, mapping an IOException to a
                    // NetworkException.
                    result.setBytes(responseData.body.bytes());
                } catch (IOException e) {
                    throw new NetworkException(e);
                }
                break;
            case HttpStatus.SC_NOT_MODIFIED:
                result = new AvatarDownloadResult(4);
                break;
            default:
                throw new ServiceException(responseData.code, responseData.message, true);
        }
        return result;
    }

    @Override
    public final AvatarDownloadResult handleHttpResponseAsText(String text, Object args, TypeInfo typeInfo)
            throws ServiceException, NetworkException {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " do not support method handleHttpResponseAsText");
    }
}
