/*
 * Builds the encoded upload-argument header value and the HTTP client that EosUploader uses for an
 * upload.
 */
package com.alibaba.wukong.auth;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.OkHttpClient;

public class UploadHelper {

    public static String buildUploadArgs(File file) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("MimeType", "zip");
        // File.length returns 0 for a file that does not exist, so FileLen would be 0 in that
        // case.
        jsonObject.put("FileLen", file.length());
        jsonObject.put("AuthType", 6);
        jsonObject.put("BizType", "logBeforeLogin");
        jsonObject.put("FileName", file.getName());
        byte[] fileCode = Encoder.hash(file);
        jsonObject.put("ContentMD5", Encoder.encode(fileCode));
        String paramsJson = jsonObject.toString();
        // The JSON text is turned into bytes with the platform default charset before encoding.
        return Encoder.encode(paramsJson.getBytes());
    }

    public static OkHttpClient createHttpClient() {
        // Each call builds a new client with its own RetryInterceptor.
        return new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(new RetryInterceptor())
            .build();
    }
}
