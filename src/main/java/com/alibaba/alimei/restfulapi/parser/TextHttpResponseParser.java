/*
 * Turns a text HTTP response into a typed result, optionally unwrapping a JSON envelope of
 * resultCode, resultMsg and data. handleHttpResponseAsText checks the code and throws
 * ServiceException on failure. On success it passes the payload to the onHandleResponseData hooks,
 * which return null here so subclasses can intercept, and then falls back to Gson in
 * handleResponseData. The static helpers fetch the first element of a named array inside a data
 * object, and both status-based entry points throw UnsupportedOperationException.
 */
package com.alibaba.alimei.restfulapi.parser;

import com.alibaba.alimei.restfulapi.exception.NetworkException;
import com.alibaba.alimei.restfulapi.exception.ServiceException;
import com.alibaba.alimei.restfulapi.service.RpcCallback;
import com.alibaba.alimei.restfulapi.support.ARFLogger;
import com.alibaba.alimei.restfulapi.support.TypeInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.http.HttpResponse;

import unnamed.HttpResponseData;

public class TextHttpResponseParser<T> extends HttpResponseParser<T> {
    /**
     * Names of JSON arrays inside a data object; folders, sync and update are read by the static
     * helpers below.
     */
    protected static final String KEY_FOLDERS = "folders";
    protected static final String KEY_ITEMS = "items";
    protected static final String KEY_V2_SYNC = "sync";
    protected static final String KEY_V2_UPDATE = "update";

    /**
     * When true the text is treated as a resultCode envelope; when false the whole text goes
     * straight to Gson. It is protected and not final, so subclasses can switch it.
     */
    protected boolean isHandlerResultCode = true;

    public TextHttpResponseParser() {
        super(false);
    }

    /**
     * With the flag on, the text must be a JSON object or getAsJsonObject throws
     * IllegalStateException. Example: a body with a resultCode that parses to STATUS_OK and a data
     * object gives that object to the hook, and if the hook returns null Gson maps it to
     * typeInfo's raw type.
     */
    @Override
    public T handleHttpResponseAsText(String responseContent, Object mark, TypeInfo typeInfo) throws ServiceException, NetworkException {
        if (isHandlerResultCode) {
            JsonParser parser = new JsonParser();
            JsonElement jsonEle = parser.parse(responseContent);

            JsonObject jsonObj = jsonEle.getAsJsonObject();
            if (jsonObj.has("resultCode")) {
                String resultCode = jsonObj.getAsJsonPrimitive("resultCode").getAsString();
                // 返回码为非200时，需要做错误处理
                int statusCode = this.parseResultCodeCompact(resultCode);
                // Any other code becomes a ServiceException carrying the parsed code, the optional
                // message and what parseErrorData extracts from the envelope.
                if (STATUS_OK != statusCode) {
                    String resultMsg = null;
                    if (jsonObj.has("resultMsg")) {
                        JsonElement msgEle = jsonObj.get("resultMsg");
                        resultMsg = msgEle.getAsString();
                    }
                    ServiceException err = new ServiceException(statusCode, resultMsg);
                    err.setErrorData(parseErrorData(jsonObj));
                    throw err;
                } else {
                    // 如果是Void类型的处理
                    if (RpcCallback.Void.class.isAssignableFrom(typeInfo.getRawType())) {
                        // Void results return before data is looked at, so they succeed even when
                        // data is absent or malformed.
                        return (T) RpcCallback.Void.instance();
                    }
                    // 数据正常的情况，直接调处理数据的方法处理数据
                    if (jsonObj.has("data")) {
                        JsonElement dataEle = jsonObj.get("data");
                        // onHandleResponseData回调是一个预留的方法，
                        // 这个方法可以用来处理一些不在默认处理范围内数据类型。
                        T onHandleResult = onHandleResponseData(dataEle);
                        // A non-null hook result wins; null falls through to the default object or
                        // primitive handling.
                        if (onHandleResult != null) {
                            return onHandleResult;
                        } else {
                            if (dataEle.isJsonObject()) {
                                return handleResponseData(dataEle, typeInfo);
                            } else if (dataEle.isJsonPrimitive()) {
                                // A primitive is handed to Gson as its text, so a string holding
                                // encoded JSON is deserialised from that inner text.
                                String dataStr = dataEle.getAsString();
                                return handleResponseData(dataStr, typeInfo);
                            } else {
                                // Arrays and JSON null reach this branch and are logged, then
                                // reported with code 0.
                                String errInfo = "handleHttpResponseAsText cannot handle json content : " + responseContent;
                                ARFLogger.e(errInfo);
                                throw new ServiceException(0, errInfo, false);
                            }
                        }
                    } else {
                        // 没有数据，直接调处理数据的回调方法
                        T onHandleResult = onHandleResponseData(responseContent);
                        // Without data, the hook sees the full text and the fallback deserialises
                        // the whole envelope, resultCode included.
                        if (onHandleResult != null) {
                            return onHandleResult;
                        } else {
                            return handleResponseData(responseContent, typeInfo);
                        }
                    }
                }
            } else {
                // 接口也可以不返回resultCode，这样也是正常的
                return handleResponseData(jsonEle, typeInfo);
            }
        } else {
            // Flag off: an error code in the body is not turned into an exception here.
            return handleResponseData(responseContent, typeInfo);
        }
    }

    /**
     * 解析rest api的数据对象
     */
    public T handleResponseData(JsonElement dataJsonElem, TypeInfo typeInfo) {
        // Only the raw type is passed to Gson, so generic arguments held in typeInfo are not
        // applied.
        Gson gson = gsonInstance();
        return gson.fromJson(dataJsonElem, typeInfo.getRawType());
    }

    public T handleResponseData(String dataStr, TypeInfo typeInfo) {
        Gson gson = gsonInstance();
        return gson.fromJson(dataStr, typeInfo.getRawType());
    }

    /**
     * Returning a value from an override replaces the default Gson mapping of the data element.
     */
    public T onHandleResponseData(JsonElement dataJsonElem) {
        return null;
    }

    protected T onHandleResponseData(String responseData) {
        return null;
    }

    /**
     * Returns null when the input is not an object, lacks the key, holds a non-array or an empty
     * array; the two helpers below apply the same checks to sync and update.
     */
    protected static final JsonElement getSyncResultItemsJsonElement(JsonElement dataElement) {
        if (dataElement.isJsonObject()) {
            JsonObject jsonObject = dataElement.getAsJsonObject();
            if (jsonObject.has(KEY_FOLDERS)) {
                JsonElement itemsElement = jsonObject.get(KEY_FOLDERS);
                if (itemsElement != null && itemsElement.isJsonArray()) {
                    JsonArray jsonArray = itemsElement.getAsJsonArray();
                    if (jsonArray != null && jsonArray.size() > 0) {
                        return jsonArray.get(0);
                    }
                }
            }
        }
        return null;
    }

    protected static final JsonElement getV2SyncResultFirsrtItemsJsonElement(JsonElement dataElement) {
        if (dataElement.isJsonObject()) {
            JsonObject jsonObject = dataElement.getAsJsonObject();
            if (jsonObject.has(KEY_V2_SYNC)) {
                JsonElement itemsElement = jsonObject.get(KEY_V2_SYNC);
                if (itemsElement != null && itemsElement.isJsonArray()) {
                    JsonArray jsonArray = itemsElement.getAsJsonArray();
                    if (jsonArray != null && jsonArray.size() > 0) {
                        return jsonArray.get(0);
                    }
                }
            }
        }
        return null;
    }

    protected static final JsonElement getV2UpdateResultFirsrtItemsJsonElement(JsonElement dataElement) {
        if (dataElement.isJsonObject()) {
            JsonObject jsonObject = dataElement.getAsJsonObject();
            if (jsonObject.has(KEY_V2_UPDATE)) {
                JsonElement itemsElement = jsonObject.get(KEY_V2_UPDATE);
                if (itemsElement != null && itemsElement.isJsonArray()) {
                    JsonArray jsonArray = itemsElement.getAsJsonArray();
                    if (jsonArray != null && jsonArray.size() > 0) {
                        return jsonArray.get(0);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public T handleHttpResponseIncludeStatus(HttpResponse response, Object mark, TypeInfo typeInfo) throws ServiceException, NetworkException {
        throw new UnsupportedOperationException(getClass().getName() + " do not support handleHttpResponseIncludeStatus");
    }

    @Override
    public T handleHttpResponseIncludeStatus(HttpResponseData httpResponseData, Object mark, TypeInfo typeInfo) throws ServiceException, NetworkException {
        throw new UnsupportedOperationException(getClass().getName() + " do not support handleHttpResponseIncludeStatus");
    }
}
