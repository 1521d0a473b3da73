/*
 * Checks the JSON text reply of a spam report. It returns true when its resultCode means success
 * and otherwise throws a ServiceException carrying the code, message and errorData. Only the text
 * handler works: the constructor leaves the status flag off and both status-based overloads throw.
 * A shared instance is kept in the static parser field.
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

public class ReportSpamParser extends HttpResponseParser<Boolean> {

    public static final ReportSpamParser parser = new ReportSpamParser();

    public ReportSpamParser() {
        super(false);
    }

    @Override
    public Boolean handleHttpResponseIncludeStatus(HttpResponse response, Object request, TypeInfo typeInfo)
            throws ServiceException, NetworkException {
        throw new UnsupportedOperationException(getClass().getSimpleName()
                + " do not support handleHttpResponseIncludeStatus");
    }
    
    @Override
    public Boolean handleHttpResponseIncludeStatus(HttpResponseData responseData, Object request, TypeInfo typeInfo)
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
            // 解析结果代码
            JsonElement resultCodeElement = jsonObject.get(KEY_resultCode);
            // Success is decided after normalisation: "success", "SUCCESS" and "200" all equal
            // STATUS_OK, while "UserUnauthorized" becomes -4 and is thrown below.
            int resultCode = this.parseResultCodeCompact(resultCodeElement.getAsString());
            if (STATUS_OK == resultCode) {
                return true;
            } else {
                // A missing resultMsg leaves the message empty rather than failing the parse.
                String resultMessage = "";
                if (jsonObject.has(KEY_resultMsg)) {
                    resultMessage = jsonObject.get(KEY_resultMsg).getAsString();
                }
                ServiceException serviceException = new ServiceException(resultCode, resultMessage);
                // parseErrorData returns null when errorData is absent or malformed, so the
                // exception may carry no error data.
                serviceException.setErrorData(parseErrorData(jsonObject));
                throw serviceException;

            }
        } else {
            // A non-object reply, such as a JSON array, is reported with code 0.
            throw new ServiceException(0, "error type returned from server");
        }

    }
}
