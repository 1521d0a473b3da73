/*
 * Reduces a JSON text reply to true when its resultCode means success and throws a
 * ServiceException otherwise. The constructor leaves the status flag off and both status-based
 * handlers throw, so only handleHttpResponseAsText does work. A shared instance sits in the static
 * parser field.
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

public class BooleanParser extends HttpResponseParser<Boolean> {

    public static final BooleanParser parser = new BooleanParser();

    public BooleanParser() {
        super(false);
    }

    @Override
    public Boolean handleHttpResponseIncludeStatus(HttpResponse response, Object request, TypeInfo typeInfo)
            throws ServiceException, NetworkException {
        throw new UnsupportedOperationException(getClass().getSimpleName()
                + " do not support handleHttpResponseIncludeStatus");
    }
    
    @Override
    public Boolean handleHttpResponseIncludeStatus(HttpResponseData response, Object request, TypeInfo typeInfo)
            throws ServiceException, NetworkException {
            throw new UnsupportedOperationException(getClass().getSimpleName()
                    + " do not support handleHttpResponseIncludeStatus");
    }

    @Override
    public Boolean handleHttpResponseAsText(String text, Object request, TypeInfo typeInfo)
            throws ServiceException, NetworkException {
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(text);
        if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            JsonElement resultCodeElement = jsonObject.get(KEY_resultCode);
            // parseResultCodeCompact turns "success" in any case, or a numeric string worth 200,
            // into 200, and only those forms return true. Every other code is thrown below; for
            // example "fail" maps to -1.
            int resultCode = this.parseResultCodeCompact(resultCodeElement.getAsString());
            if (STATUS_OK == resultCode) {
                return true;
            } else {
                // resultMsg is optional and defaults to an empty message; errorData is attached
                // when it parses as an object.
                String resultMessage = "";
                if (jsonObject.has(KEY_resultMsg)) {
                    resultMessage = jsonObject.get(KEY_resultMsg).getAsString();
                }
                ServiceException serviceException = new ServiceException(resultCode, resultMessage);
                serviceException.setErrorData(parseErrorData(jsonObject));
                throw serviceException;
            }
        } else {
            // A reply that is a JSON array or primitive instead of an object is reported with code
            // 0.
            throw new ServiceException(0, "error type returned from server");
        }

    }
}
