/*
 * Uploads a file by POSTing its raw bytes to a fixed endpoint, with upload metadata from
 * UploadHelper.buildUploadArgs sent in a request header. The call is enqueued on a client from
 * UploadHelper.createHttpClient. That client's RetryInterceptor retries failed or non-2xx attempts
 * before either callback method runs. The result reaches the caller only through UploadCallback:
 * onSuccess with the MediaIdV2 field of the JSON reply, or onFail with a message.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.upload.v2.model.UpResponseModel;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpResponseData;
import unnamed.MediaType;
import unnamed.OkHttpClient;
import unnamed.Request2;
import unnamed.RequestBody;

public class EosUploader {
    public static final MediaType MEDIA_TYPE_OCTET_STREAM
        = MediaType.parse("application/octet-stream");

    private static final String UPLOAD_URL = "https://eos-web.upload.example/r/SecurityUpload/up";

    public static void upload(File file, final UploadCallback callback) {
        String headerStr = null;
        try {
            headerStr = UploadHelper.buildUploadArgs(file);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If building the header args threw, the method returns here without calling the callback,
        // so the caller gets neither success nor failure.
        if (headerStr == null) {
            return;
        }

        OkHttpClient client = UploadHelper.createHttpClient();
        final Call call = client.newCall(new Request2.Builder()
            .url(UPLOAD_URL)
            .header("Wukong-EOS-API-Args", headerStr)
            .header("Versions", "v1")
            .method("POST", RequestBody.create(MEDIA_TYPE_OCTET_STREAM, file))
            .build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail(
                        UPLOAD_URL + "uprequset onFail, " + (e!=null ? e.getMessage() : ""));
            }

            @Override
            public void onResponse(Call call, HttpResponseData response) throws IOException {
                // A non-2xx response seen here is the one left after the interceptor's retries.
                if (response.isSuccessful()) {
                    if (response.body != null) {
                        String resStr = response.body.string();
                        UpResponseModel responseModel = new UpResponseModel();
                        try {
                            JSONObject jsonObject = new JSONObject(resStr);
                            // optString yields an empty string for a missing key, so a reply
                            // without MediaIdV2 still reaches onSuccess with "".
                            responseModel.MediaIdV2    = jsonObject.optString("MediaIdV2");
                            responseModel.MediaIdV2Url = jsonObject.optString("MediaIdV2Url");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFail(UPLOAD_URL + "uprequest onFail, " + e.getMessage());
                            // Returning here keeps a parse failure from also reporting success.
                            return;
                        }
                        callback.onSuccess(responseModel.MediaIdV2);
                    } else {
                        callback.onFail(UPLOAD_URL
                            + "uprequest onFail, response.body() is null");
                    }
                } else {
                    callback.onFail(UPLOAD_URL + "uprequest onFail, response is not Success, code =" + response.code + ", message=" + response.message);
                }
            }
        });
    }
}
