/*
 * Base class for parsers that turn an HTTP reply into a typed result, with shared helpers for the
 * JSON envelope of resultCode, resultMsg, data and errorData. A boolean flag marks whether a
 * subclass handles replies through the status-based overloads or through the text handler. The
 * constructor sets the flag and the setter can change it. The subclasses implement whichever side
 * their flag selects and throw on the other. parseResultCodeCompact turns the envelope's code
 * string into an int that is compared against STATUS_OK, and parseErrorData pulls the optional
 * errorData object so it can be attached to a ServiceException.
 */
package com.alibaba.alimei.restfulapi.parser;

import android.text.TextUtils;

import com.alibaba.alimei.restfulapi.exception.NetworkException;
import com.alibaba.alimei.restfulapi.exception.ServiceException;
import com.alibaba.alimei.restfulapi.response.data.ErrorData;
import com.alibaba.alimei.restfulapi.support.ARFLogger;
import com.alibaba.alimei.restfulapi.support.TypeInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.apache.http.HttpResponse;

import unnamed.HttpResponseData;

public abstract class HttpResponseParser<T> {
    
    private static final String TAG = "HttpResponseParser";

    public static final int STATUS_OK = 200;

    /**
     * Maps the server's textual result codes to client int codes. Success shares the value 200
     * with STATUS_OK, so either form compares equal to it.
     */
    public static class ProtocolResultConstants {

        private static final int CLIENT_RESULT_CODE_SUCCESS = 200;
        private static final int CLIENT_RESULT_CODE_FAIL = -1;
        private static final int CLIENT_RESULT_CODE_UNKNOWN_ERROR = -2;
        private static final int CLIENT_RESULT_CODE_SIGN_CHECK_FAIL = -3;
        private static final int CLIENT_RESULT_CODE_USER_AUTHORIZED_FAIL = -4;

        private static final String SERVER_RESULT_CODE_SUCCESS = "success";
        private static final String SERVER_RESULT_CODE_FAIL = "fail";
        private static final String SERVER_RESULT_CODE_UNKNOWN_ERROR = "UnknownError";
        private static final String SERVER_RESULT_CODE_USER_UNAUTHORIZED = "UserUnauthorized";
        private static final String SERVER_RESULT_CODE_REQUEST_SIGN_CHECK_FAIL = "RequestSignCheckFail";
    }

    /** value : success 时的 key */
    public static final String KEY_DATA = "data";
    public static final String KEY_resultCode = "resultCode";
    public static final String KEY_resultMsg = "resultMsg";
    public static final String KEY_errorData = "errorData";

    public static final String KEY_mails = "mails";
    public static final String KEY_contacts = "contacts";
    public static final String KEY_calendars = "calendars";

    private boolean isHandleResponseIncludeStatus = false;

    /**
     * Defaults to false for every parser that does not override it.
     */
    public boolean isReleaseHttpConnection() {
        return false;
    }

    public HttpResponseParser(boolean isHandleResponseIncludeStatus) {
        this.isHandleResponseIncludeStatus = isHandleResponseIncludeStatus;
    }

    public boolean isHandleResponseIncludeStatus() {
        return isHandleResponseIncludeStatus;
    }

    public void ennableHandleResponseIncludeStatus(boolean isHandleResponseIncludeStatus) {
        this.isHandleResponseIncludeStatus = isHandleResponseIncludeStatus;
    }

    /**
     * Creates a fresh Gson on each call instead of sharing one.
     */
    public static Gson gsonInstance() {
        return new Gson();
    }

    /**
     * Returns null when errorData is absent, and also, after logging the error, when it is not a
     * JSON object or fails to convert.
     */
    public static ErrorData parseErrorData(JsonObject resultJsonObject) {
        if (resultJsonObject.has(KEY_errorData)) {
            try {
                JsonElement errorElement = resultJsonObject.get(KEY_errorData);
                JsonObject errorObject = errorElement.getAsJsonObject();
                Gson gson = gsonInstance();
                return gson.fromJson(errorObject, ErrorData.class);
            } catch (Throwable e) {
                ARFLogger.e(TAG,e);
            }
        }
        return null;
    }

    /**
     * Empty or null input returns 0. Known names are matched ignoring case: "SUCCESS" or "200"
     * gives 200, "fail" gives -1, "UnknownError" -2, "RequestSignCheckFail" -3 and
     * "UserUnauthorized" -4. Anything else is parsed as a decimal int, so "1200" gives 1200, while
     * "abc" is logged and leaves 0.
     */
    protected int parseResultCodeCompact(String resultCodeString) {
        int resultCode = 0;
        if (TextUtils.isEmpty(resultCodeString)) {
            return resultCode;
        }
        if (ProtocolResultConstants.SERVER_RESULT_CODE_SUCCESS.equalsIgnoreCase(resultCodeString) || "200".equals(resultCodeString)) {
            resultCode = ProtocolResultConstants.CLIENT_RESULT_CODE_SUCCESS;
        } else if (ProtocolResultConstants.SERVER_RESULT_CODE_FAIL.equalsIgnoreCase(resultCodeString)) {
            resultCode = ProtocolResultConstants.CLIENT_RESULT_CODE_FAIL;
        } else if (ProtocolResultConstants.SERVER_RESULT_CODE_UNKNOWN_ERROR.equalsIgnoreCase(resultCodeString)) {
            resultCode = ProtocolResultConstants.CLIENT_RESULT_CODE_UNKNOWN_ERROR;
        } else if (ProtocolResultConstants.SERVER_RESULT_CODE_REQUEST_SIGN_CHECK_FAIL.equalsIgnoreCase(resultCodeString)) {
            resultCode = ProtocolResultConstants.CLIENT_RESULT_CODE_SIGN_CHECK_FAIL;
        } else if (ProtocolResultConstants.SERVER_RESULT_CODE_USER_UNAUTHORIZED.equalsIgnoreCase(resultCodeString)) {
            resultCode = ProtocolResultConstants.CLIENT_RESULT_CODE_USER_AUTHORIZED_FAIL;
        } else {
            try {
                resultCode = Integer.parseInt(resultCodeString);
            } catch (Throwable e) {
                ARFLogger.e(TAG,e);
            }
        }
        return resultCode;
    }

    /**
     * 解析文本形式的响应
     */
    public abstract T handleHttpResponseAsText(String text, Object request, TypeInfo typeInfo) throws ServiceException,
            NetworkException;

    /**
     * Handles a reply from the Apache HTTP client, where the subclass reads the status line
     * itself.
     */
    public abstract T handleHttpResponseIncludeStatus(org.apache.http.HttpResponse response, Object request,
            TypeInfo typeInfo) throws ServiceException, NetworkException;
            
    /**
     * Same contract for the HttpResponseData form, which may also throw IOException.
     */
    public abstract T handleHttpResponseIncludeStatus(HttpResponseData responseData, Object request,
            TypeInfo typeInfo) throws ServiceException, NetworkException,IOException;
            
    /**
     * Returns null unless a subclass overrides it.
     */
    public T handleHttpResponseIncludeStatus(int responseCode, byte[] body, Object request,
            TypeInfo typeInfo) throws ServiceException, NetworkException{
    	return null;
    }
}
