/*
 * Fetches a watermark as raw bytes rather than text. Both status-based methods read the whole
 * response body into a WaterMarkResult when the HTTP status is 200 and return null for any other
 * status, while the text method always returns null. The one instance is built with true through a
 * private constructor, so callers use parser.
 */
package com.alibaba.alimei.restfulapi.parser;

import com.alibaba.alimei.restfulapi.exception.NetworkException;
import com.alibaba.alimei.restfulapi.exception.ServiceException;
import com.alibaba.alimei.restfulapi.response.data.WaterMarkResult;
import com.alibaba.alimei.restfulapi.support.TypeInfo;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;

import unnamed.HttpResponseData;
import unnamed.ResponseBody;

public class WaterMarkResultParser extends HttpResponseParser<WaterMarkResult> {

    public static final WaterMarkResultParser parser = new WaterMarkResultParser(true);

    private WaterMarkResultParser(boolean isHandlerResultCode) {
        super(isHandlerResultCode);
    }

    @Override
    public WaterMarkResult handleHttpResponseIncludeStatus(HttpResponse response, Object mark, TypeInfo typeInfo) throws ServiceException, NetworkException {
        // Checks the transport status line, not a resultCode in the body; for example a 304 yields
        // null, not an exception.
        if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
            WaterMarkResult result = new WaterMarkResult();
            try {
                // Reads the entity fully into memory; an IOException is wrapped in a
                // ServiceException with code -1 and the original cause.
                result.setBytes(EntityUtils.toByteArray(response.getEntity()));
            } catch (IOException e) {
                e.printStackTrace();
                throw new ServiceException(-1, "toByteArray exception", e, false);
            }
            return result;
        }
        return null;
    }

    @Override
    public WaterMarkResult handleHttpResponseIncludeStatus(HttpResponseData httpResponseData, Object mark, TypeInfo typeInfo) throws ServiceException, NetworkException {
        if (HttpStatus.SC_OK == httpResponseData.code) {
            WaterMarkResult result = new WaterMarkResult();
            ResponseBody body = httpResponseData.body;
            // A missing body still gives a non-null result whose bytes were never set.
            if (body != null) {
                try {
                    result.setBytes(body.bytes());
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new ServiceException(-1, "toByteArray exception", e, false);
                }
            }
            return result;
        }
        return null;
    }

    @Override
    public WaterMarkResult handleHttpResponseAsText(String content, Object mark, TypeInfo typeInfo) throws ServiceException, NetworkException {
        return null;
    }
}
