/*
 * Parses the JSON text response of an add or update request that can cover mails, calendars and
 * contacts at once. handleHttpResponseAsText validates the envelope, accepts a status of 200 or
 * 1200 and throws ServiceException otherwise. It then asks the subclass for a result object built
 * from that status and passes it in turn to the mail, calendar and contact handlers, each filling
 * its own section. The status-based path is kept off and both of its methods throw.
 */
package com.alibaba.alimei.restfulapi.parser.itemsupdate;

import com.alibaba.alimei.restfulapi.exception.NetworkException;
import com.alibaba.alimei.restfulapi.exception.ServiceException;
import com.alibaba.alimei.restfulapi.parser.HttpResponseParser;
import com.alibaba.alimei.restfulapi.support.TypeInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

import unnamed.HttpResponseData;

/**
 * 新增/更新HTTP请求接口的响应解析
 */
public abstract class AbsItemsUpdateResponseParser<T> extends HttpResponseParser<T> {

    /**
     * Accepted alongside 200 as a non-error status for the whole request; the subclass learns
     * which one it got through newResultByWholeStatus.
     */
    public static final int STATUS_1200 = 1200;

    public AbsItemsUpdateResponseParser() {
        super(false);
    }

    /**
     * Final and always forwards false whatever the argument, so neither subclasses nor callers can
     * turn status-based handling on.
     */
    @Override
    public final void ennableHandleResponseIncludeStatus(boolean enable) {
        super.ennableHandleResponseIncludeStatus(false);
    }

    @Override
    public T handleHttpResponseIncludeStatus(HttpResponse response, Object mark, TypeInfo typeInfo) throws ServiceException, NetworkException {
        throw new UnsupportedOperationException(this.getClass().getSimpleName() + " do not support handleHttpResponseIncludeStatus");
    }

    @Override
    public T handleHttpResponseIncludeStatus(HttpResponseData httpResponseData, Object mark, TypeInfo typeInfo) throws ServiceException, NetworkException {
        throw new UnsupportedOperationException(this.getClass().getSimpleName() + " do not support handleHttpResponseIncludeStatus");
    }

    @Override
    public T handleHttpResponseAsText(String responseContent, Object mark, TypeInfo typeInfo) throws ServiceException, NetworkException {

        JsonParser parser = new JsonParser();
        JsonElement jsonEle = parser.parse(responseContent);
        // 数据格式错误
        if (!jsonEle.isJsonObject()) {
            throw new ServiceException(0, "服务器端返回的数据格式出错");
        }
        JsonObject jsonObj = jsonEle.getAsJsonObject();
        // resultCode is required; without it get returns null and this line throws
        // NullPointerException.
        String resultCode = jsonObj.get("resultCode").getAsString();
        // 返回码为非200时，需要做错误处理
        int statusCode = this.parseResultCodeCompact(resultCode);
        // 200和1200都不作为错误处理
        if (HttpStatus.SC_OK != statusCode && STATUS_1200 != statusCode) {
            String resultMsg = "";
            if (jsonObj.has("resultMsg")) {
                resultMsg = jsonObj.get("resultMsg").getAsString();
            }
            ServiceException err = new ServiceException(statusCode, resultMsg);
            err.setErrorData(parseErrorData(jsonObj));
            throw err;
        }
        // Example: a code that parses to 1200 passes the check above and reaches
        // newResultByWholeStatus(1200), so the subclass can tell it apart from 200.
        T result = newResultByWholeStatus(statusCode);
        // A data object is required; absent data or a non-object throws here. Sections are handled
        // in the order mails, calendars, contacts, all writing into the same result, and a missing
        // section is skipped.
        JsonObject jsonObjResultData = jsonObj.get("data").getAsJsonObject();
        if (jsonObjResultData.has("mails")) {
            JsonElement mailsEle = jsonObjResultData.get("mails");
            handleMailsResult(result, mailsEle);
        }
        if (jsonObjResultData.has("calendars")) {
            JsonElement calendarsEle = jsonObjResultData.get("calendars");
            handleCalendarsResult(result, calendarsEle);
        }
        if (jsonObjResultData.has("contacts")) {
            JsonElement contactsEle = jsonObjResultData.get("contacts");
            handleContactsResult(result, contactsEle);
        }
        return result;
    }

    /**
     * Must return the object the section handlers fill; it is created before any section is read.
     */
    protected abstract T newResultByWholeStatus(int statusCode);

    protected abstract void handleContactsResult(T result, JsonElement contactsEle);

    protected abstract void handleCalendarsResult(T result, JsonElement calendarsEle);

    protected abstract void handleMailsResult(T result, JsonElement mailsEle);
}
