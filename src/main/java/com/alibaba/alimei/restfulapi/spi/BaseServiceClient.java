/*
 * Base of a service client. Subclasses implement the request forms, each of which returns a
 * ticket, and call the statistics helpers around one call. The helpers run in the order
 * startStatics, endNetStatics, endHandleStatics, setRpcError (only when the call failed), and
 * commitStatics. commitStatics logs getMp with both maps and then empties them for the next call.
 */
package com.alibaba.alimei.restfulapi.spi;

import android.util.Log;

import com.alibaba.alimei.restfulapi.parser.HttpResponseParser;
import com.alibaba.alimei.restfulapi.request.ServiceRequest;
import com.alibaba.alimei.restfulapi.service.RpcCallback;
import com.alibaba.alimei.restfulapi.service.RpcServiceTicket;
import com.alibaba.alimei.restfulapi.spi.http.entity.listener.OnProgressListener;

import java.io.File;
import java.util.Map;

/**
 * A client that runs one service call, with the call's statistics: dimensions (error code and
 * message) and measures (network and handling times in ms), written to the log on commit.
 */
public abstract class BaseServiceClient {

    private static final String TAG = "ARFStatistics";

    /**
     * Neither map is created in this class. A subclass must assign both maps before endNetStatics,
     * setRpcError or commitStatics runs.
     */
    protected Map<String, String> mDimensionMap;

    protected Map<String, Double> mMeasureMap;

    private long mStartTime;

    private long mNetEndTime;

    public abstract String getMp();

    public abstract boolean isGzipEnable();

    public abstract void setHttpResponseParser(HttpResponseParser parser);

    public abstract void setHttpRequestBuilder(HttpRequestBuilder builder);

    public abstract boolean isCancelled();

    public abstract void cancel();

    public abstract <T> RpcServiceTicket doGet(ServiceRequest serviceRequest, RpcCallback<T> callback);

    public abstract <T> RpcServiceTicket doPost(ServiceRequest serviceRequest, RpcCallback<T> callback);

    public abstract <T> RpcServiceTicket doPostWebmailRequest(ServiceRequest serviceRequest, RpcCallback<T> callback);

    public abstract <T> RpcServiceTicket doPostWithFiles(ServiceRequest serviceRequest, Map<String, FileWrapper> files, RpcCallback<T> callback);

    public abstract <T> RpcServiceTicket doPostWithFile(ServiceRequest serviceRequest, Map<String, FileWrapper> files, RpcCallback<T> callback);

    public abstract <T> RpcServiceTicket doPostWithFile(ServiceRequest serviceRequest, boolean compress, Map<String, File> files, long startPosition, long endPosition, RpcCallback<T> callback, OnProgressListener onProgressListener);

    public abstract <T> RpcServiceTicket doGetChunked(ServiceRequest serviceRequest, RpcCallback<T> callback, long startPosition, long endPosition);

    public abstract <T> RpcServiceTicket doPostWithAttachmentFile(ServiceRequest serviceRequest, Map<String, File> files, OnProgressListener onProgressListener, RpcCallback<T> callback);

    public abstract String getMethod();

    public abstract String getPath();

    public abstract long getContentLenth();

    protected void startStatics() {
        mStartTime = System.currentTimeMillis();
        // Resets the network end so that a value left from the previous call is not reused.
        mNetEndTime = 0;
    }

    protected void endNetStatics() {
        mNetEndTime = System.currentTimeMillis();
        // For example, a start at 1000 ms and a network end at 1250 ms store a netTime of 250.0.
        mMeasureMap.put("netTime", (double) (mNetEndTime - mStartTime));
    }

    protected void endHandleStatics() {
        // Measured from the network end, so a network end at 1250 ms and a current time of 1300 ms
        // give a handleTime of 50.0. If endNetStatics was skipped, the base is 0 and the value is
        // the whole clock reading.
        mMeasureMap.put("handleTime", (double) (System.currentTimeMillis() - mNetEndTime));
    }

    protected void setRpcError(String errorCode, String errorMsg) {
        // A second failure on the same call replaces both entries, because the keys are fixed.
        mDimensionMap.put("errorCode", errorCode);
        mDimensionMap.put("errorMsg", errorMsg);
    }

    protected void commitStatics() {
        Log.i(TAG, getMp() + " " + mDimensionMap + " " + mMeasureMap);
        // Clearing after the log line keeps one call's entries out of the next report from the
        // same client.
        mDimensionMap.clear();
        mMeasureMap.clear();
    }
}
