/*
 * Reports whether a tag update or removal succeeded by checking the resultCode of a JSON text
 * response. A success code yields true and every failure becomes a ServiceException, so the result
 * is never false. Only the text path is supported, and a shared instance is kept in parser.
 */
package com.alibaba.alimei.restfulapi.parser;

import com.alibaba.alimei.restfulapi.exception.NetworkException;
import com.alibaba.alimei.restfulapi.exception.ServiceException;
import com.alibaba.alimei.restfulapi.support.TypeInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.http.HttpResponse;

import unnamed.HttpResponseData;

public class UpdateOrRemoveTagParser extends HttpResponseParser<Boolean> {

    /**
     * Shared instance, created once when the class loads.
     */
    public static final UpdateOrRemoveTagParser parser = new UpdateOrRemoveTagParser();

    public UpdateOrRemoveTagParser() {
        super(false);
    }

    @Override
    public Boolean handleHttpResponseIncludeStatus(HttpResponse response, Object mark, TypeInfo typeInfo) throws ServiceException, NetworkException {
        throw new UnsupportedOperationException(this.getClass().getSimpleName() + " do not support handleHttpResponseIncludeStatus");
    }

    @Override
    public Boolean handleHttpResponseIncludeStatus(HttpResponseData httpResponseData, Object mark, TypeInfo typeInfo) throws ServiceException, NetworkException {
        throw new UnsupportedOperationException(this.getClass().getSimpleName() + " do not support handleHttpResponseIncludeStatus");
    }

    /**
     * The body must be a JSON object with a resultCode; if resultCode is missing, get returns null
     * and the call fails with NullPointerException before any status check.
     */
    @Override
    public Boolean handleHttpResponseAsText(String responseContent, Object mark, TypeInfo typeInfo) throws ServiceException, NetworkException {
        JsonParser parser = new JsonParser();
        JsonElement jsonEle = parser.parse(responseContent);
        // 数据格式错误
        if (!jsonEle.isJsonObject()) {
            throw new ServiceException(0, "error type returned from server");
        }
        JsonObject jsonObj = jsonEle.getAsJsonObject();
        String resultCode = jsonObj.get("resultCode").getAsString();
        // 返回码为非200时，需要做错误处理
        int statusCode = this.parseResultCodeCompact(resultCode);
        // Failures carry an empty message when resultMsg is absent, plus the envelope's error
        // data.
        if (STATUS_OK != statusCode) {
            String resultMsg = "";
            if (jsonObj.has("resultMsg")) {
                resultMsg = jsonObj.get("resultMsg").getAsString();
            }
            ServiceException err = new ServiceException(statusCode, resultMsg);
            err.setErrorData(parseErrorData(jsonObj));
            throw err;
        }
        return true;
    }
}
