/*
 * Reads the JSON reply to a file upload into a FileUploadResult, for both Apache HttpResponse and
 * HttpResponseData replies. Each status-aware overload accepts 200 and 206 alike and hands off to
 * the matching parserResult helper; any other status throws ServiceException. The helpers read the
 * whole body as UTF-8 text and store resultCode, after conversion, as the result's status code.
 * They copy data.fileInfo only when that converted code equals 200. An empty body yields a result
 * with nothing set, and text-based parsing is refused.
 */
package com.alibaba.alimei.restfulapi.parser.space;

import android.text.TextUtils;

import com.alibaba.alimei.restfulapi.exception.NetworkException;
import com.alibaba.alimei.restfulapi.exception.ServiceException;
import com.alibaba.alimei.restfulapi.parser.HttpResponseParser;
import com.alibaba.alimei.restfulapi.response.data.FileUploadResult;
import com.alibaba.alimei.restfulapi.support.TypeInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import unnamed.HttpResponseData;

/**
 * 用于处理上传附件的parser类
 */
public class SpaceUploadResponseParser extends HttpResponseParser<FileUploadResult> {
    
    /** 全局共享的parser */
    public static SpaceUploadResponseParser parser = new SpaceUploadResponseParser();
    
    /**
     * Calls only super(true), without the ennableHandleResponseIncludeStatus(true) call that the
     * download parser makes.
     */
    public SpaceUploadResponseParser(){
        super(true);
    }

    @Override
    public FileUploadResult handleHttpResponseIncludeStatus(
            HttpResponse response, Object requestData, TypeInfo responseDataType)
            throws ServiceException, NetworkException {
        StatusLine statusLine = response.getStatusLine();
        int statusCode = statusLine.getStatusCode();
        // The result is created before the switch, so a 200 or 206 reply returns a result object
        // even when the body is empty and nothing gets copied.
        FileUploadResult resposneData = new FileUploadResult();
        switch (statusCode) {
        case HttpStatus.SC_OK: /** 200: 正常 */
            parserResult(response, resposneData);
            break;
        // A 206 reply is treated exactly like a 200 and goes through the same helper.
        case HttpStatus.SC_PARTIAL_CONTENT: /** 206: 正常 */
            parserResult(response, resposneData);
            break;
        default:
            // Any other status throws with the status code and reason phrase. No result is built
            // from the body in that case.
            throw new ServiceException(statusCode, statusLine.getReasonPhrase(), true);
        }
        return resposneData;
    }
    
    @Override
    public FileUploadResult handleHttpResponseIncludeStatus(HttpResponseData response, Object requestData, TypeInfo responseDataType) throws ServiceException, NetworkException {
        // Same flow as the Apache overload, with the status code and message read from the
        // HttpResponseData fields.
        FileUploadResult resposneData = new FileUploadResult();
        switch (response.code) {
            case HttpStatus.SC_OK: /** 200: 正常 */
                parserResult(response, resposneData);
                break;
            case HttpStatus.SC_PARTIAL_CONTENT: /** 206: 正常 */
                parserResult(response, resposneData);
                break;
            default:
                throw new ServiceException(response.code, response.message, true);
        }
        return resposneData;
    }

    @Override
    public FileUploadResult handleHttpResponseAsText(String responseText,
            Object requestData, TypeInfo responseDataType)
            throws ServiceException, NetworkException {
        // Refuses text input with an unchecked exception, so only the status-aware overloads yield
        // a result.
        throw new UnsupportedOperationException(getClass().getSimpleName() + " do not support method handleHttpResponseAsText");
    }
    
    /**
     * Holds the whole reply body in memory as one String before parsing. The result is filled in
     * place through the passed resposneData.
     */
    private void parserResult(HttpResponse response, FileUploadResult resposneData) throws NetworkException {
        JsonParser jsonParser = new JsonParser();
        String responseBody = null;
        try {
            // EntityUtils consumes the entity. An IOException becomes a NetworkException.
            responseBody = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        } catch (IOException e) {
            throw new NetworkException(e);
        }
        // A null or empty body returns early, leaving the status code and fileInfo at whatever a
        // new FileUploadResult starts with.
        if(TextUtils.isEmpty(responseBody)) {
            return;
        }
        // Gson's parse throws on malformed text, and getAsJsonObject throws if the top level is
        // not an object. Neither is caught here, so both reach the caller as unchecked exceptions
        // rather than NetworkException.
        JsonObject jsonObject = jsonParser.parse(responseBody).getAsJsonObject();
        if(jsonObject.has("resultCode")) {
            // resultCode is read with getAsString, which accepts a JSON string or number, and is
            // converted by the inherited parseResultCodeCompact. The converted value is stored
            // even when it is not 200.
            int statusCode = parseResultCodeCompact(jsonObject.get("resultCode").getAsString());
            resposneData.setStatusCode(statusCode);
            // fileInfo is copied only when the converted code equals 200 and both data and
            // data.fileInfo are present. Any other code leaves fileInfo unset.
            if(HttpStatus.SC_OK == statusCode) {
                if(jsonObject.has("data")) {
                    JsonObject dataObj = jsonObject.get("data").getAsJsonObject();
                    if(dataObj.has("fileInfo")) {
                        resposneData.setFileInfo(dataObj.get("fileInfo").getAsString());
                    }
                }
            }
        }
    }
    
    /**
     * Mirrors the HttpResponse helper above, step for step, for HttpResponseData. The two must
     * change together if the reply format changes.
     */
    private void parserResult(HttpResponseData response, FileUploadResult resposneData) throws NetworkException {
        JsonParser jsonParser = new JsonParser();
        String responseBody = null;
        try {
            // bytes() reads the full body, which is then decoded as UTF-8. An IOException while
            // reading becomes NetworkException.
            responseBody = new String(response.body.bytes(), HTTP.UTF_8);
        } catch (IOException e) {
            throw new NetworkException(e);
        }
        if(TextUtils.isEmpty(responseBody)) {
            return;
        }
        JsonObject jsonObject = jsonParser.parse(responseBody).getAsJsonObject();
        if(jsonObject.has("resultCode")) {
            int statusCode = parseResultCodeCompact(jsonObject.get("resultCode").getAsString());
            resposneData.setStatusCode(statusCode);
            if(HttpStatus.SC_OK == statusCode) {
                if(jsonObject.has("data")) {
                    JsonObject dataObj = jsonObject.get("data").getAsJsonObject();
                    if(dataObj.has("fileInfo")) {
                        resposneData.setFileInfo(dataObj.get("fileInfo").getAsString());
                    }
                }
            }
        }
    }
}
