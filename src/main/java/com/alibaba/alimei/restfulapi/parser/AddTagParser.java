/*
 * Parses the JSON text reply into an AddTagResult and turns any non-success reply into a
 * ServiceException. The parser only works on the text path: the status-based handlers throw, and
 * the flag that would select them is pinned to false both in the constructor and in the overridden
 * setter. A shared instance is kept in the static parser field.
 */
package com.alibaba.alimei.restfulapi.parser;

import com.alibaba.alimei.restfulapi.exception.NetworkException;
import com.alibaba.alimei.restfulapi.exception.ServiceException;
import com.alibaba.alimei.restfulapi.response.data.AddTagResult;
import com.alibaba.alimei.restfulapi.support.TypeInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.http.HttpResponse;

import unnamed.HttpResponseData;

public class AddTagParser extends HttpResponseParser<AddTagResult>{
	public static AddTagParser parser = new AddTagParser();
	
	public static final int STATUS_1200 = 1200;
	public static final int STATUS_2003 = 2003;
	
	public AddTagParser() {
		super(false);
	}
	
	@Override
	public final void ennableHandleResponseIncludeStatus(boolean isOn) {
		super.ennableHandleResponseIncludeStatus(false);
	}
	
	@Override
	public AddTagResult handleHttpResponseIncludeStatus(HttpResponse response, Object request, TypeInfo typeInfo)
			throws ServiceException, NetworkException {
		throw new UnsupportedOperationException(getClass().getSimpleName()
				+ " do not support handleHttpResponseIncludeStatus");
	}
    
    @Override
    public AddTagResult handleHttpResponseIncludeStatus(HttpResponseData responseData, Object request, TypeInfo typeInfo)
            throws ServiceException, NetworkException {
    		throw new UnsupportedOperationException(getClass().getSimpleName()
                    + " do not support handleHttpResponseIncludeStatus");
    }

	@Override
	public AddTagResult handleHttpResponseAsText(String text, Object request, TypeInfo typeInfo)
			throws ServiceException, NetworkException {
	    JsonParser jsonParser = new JsonParser();
	    JsonElement jsonElement = jsonParser.parse(text);
	    if(jsonElement.isJsonObject()) {
	        JsonObject jsonObject = jsonElement.getAsJsonObject();
	        // 解析结果代码
            JsonElement resultCodeElement = jsonObject.get(KEY_resultCode);
            // The code string is normalised by parseResultCodeCompact, so "success" in any case
            // and "200" both count as STATUS_OK.
            int resultCode = this.parseResultCodeCompact(resultCodeElement.getAsString());
            
            if (STATUS_OK == resultCode) {
                JsonElement dataDomElement = jsonObject.get("data");
                Gson gson = gsonInstance();
                AddTagResult addTagResult = gson.fromJson(dataDomElement, AddTagResult.class);
                if (addTagResult != null) {
                	return addTagResult;
                } else {
                	return new AddTagResult();
                }
            } else {
                String resultMessage = "";
                if (jsonObject.has(KEY_resultMsg)) {
                    resultMessage = jsonObject.get(KEY_resultMsg).getAsString();
                }
                ServiceException serviceException = new ServiceException(resultCode, resultMessage);
                // errorData is attached when it is present and converts as an object; otherwise
                // the exception carries null.
                serviceException.setErrorData(parseErrorData(jsonObject));
                throw serviceException;
            }
	    }else {
            // A top-level array or primitive reply is reported with code 0.
            throw new ServiceException(0, "服务器端返回的数据格式出错");
        }
	}
}
