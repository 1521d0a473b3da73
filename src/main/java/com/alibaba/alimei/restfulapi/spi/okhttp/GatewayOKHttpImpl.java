/*
 * Sends gateway POST requests through an OkHttp client taken from the shared factory and turns
 * each HTTP response into a callback result. doPost checks connectivity, stores the request and a
 * redo task, builds a Request2 with the default builder, then runs it on the caller's thread or on
 * a new worker thread depending on the asynchronous flag. executeWithBlockRequest performs the
 * call and passes the response to handleHttpResponseContent, which reads it via
 * readHttpResponseContent, reports success or a service or network error to the callback, and
 * records traffic and error statistics. A 401 asks the auth lifecycle listener for a new access
 * token, and a successful refresh on a synchronous client replays the request through the redo
 * task. The current request, redo counter, refresh status and traffic lengths live in instance
 * fields shared by these steps.
 */
package com.alibaba.alimei.restfulapi.spi.okhttp;

import android.text.TextUtils;

import com.alibaba.alimei.restfulapi.AlimeiResfulApi;
import com.alibaba.alimei.restfulapi.RPCListener;
import com.alibaba.alimei.restfulapi.auth.AuthLifecycleListener;
import com.alibaba.alimei.restfulapi.exception.NetworkException;
import com.alibaba.alimei.restfulapi.exception.ServiceException;
import com.alibaba.alimei.restfulapi.parser.HttpResponseParser;
import com.alibaba.alimei.restfulapi.parser.gateway.BaseGatewayParser;
import com.alibaba.alimei.restfulapi.request.ServiceRequest;
import com.alibaba.alimei.restfulapi.response.data.gateway.BaseGatewayResult;
import com.alibaba.alimei.restfulapi.robot.ARFRobotUtils;
import com.alibaba.alimei.restfulapi.service.RpcCallback;
import com.alibaba.alimei.restfulapi.service.RpcServiceTicket;
import com.alibaba.alimei.restfulapi.spi.BaseServiceClient;
import com.alibaba.alimei.restfulapi.spi.FileWrapper;
import com.alibaba.alimei.restfulapi.spi.HttpRequestBuilder;
import com.alibaba.alimei.restfulapi.spi.OpenApiMethods;
import com.alibaba.alimei.restfulapi.spi.http.EmptyServiceTicket;
import com.alibaba.alimei.restfulapi.spi.http.RedoTask;
import com.alibaba.alimei.restfulapi.spi.http.entity.listener.OnProgressListener;
import com.alibaba.alimei.restfulapi.spi.okhttp.impl.DefaultOKHttpRequestBuilder;
import com.alibaba.alimei.restfulapi.support.ARFLogger;
import com.alibaba.alimei.restfulapi.support.GsonTools;
import com.alibaba.alimei.restfulapi.support.RFTraceUtils;
import com.alibaba.alimei.restfulapi.support.TypeInfo;
import com.alibaba.alimei.restfulapi.utils.CommonUtils;
import com.alibaba.alimei.restfulapi.utils.MailRestfulGrayUtils;
import com.alibaba.alimei.restfulapi.utils.NetworkUtils;
import com.alibaba.alimei.restfulapi.utils.OKHttpUtils;
import com.alibaba.alimei.restfulapi.utils.StringUtils;
import com.alibaba.alimei.sdk.threadpool.ThreadPriority;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpStatus;

import unnamed.HttpResponseData;
import unnamed.OkHttpClient;
import unnamed.Request2;
import unnamed.ResponseBody;
import unnamed.ThreadHelper;

public class GatewayOKHttpImpl extends BaseServiceClient {

    /**
     * Message passed to the callback when the redo task runs after the replay budget is spent.
     */
    private static final String ERROR_MSG_MAX_DO = "already max redo times";

    /**
     * Replays allowed by isRedo; the counter is incremented before the comparison, so with 1 the
     * first redo proceeds and the second reports ERROR_MSG_MAX_DO.
     */
    private static final int MAX_REDO = 1;

    private static final String H_CONTENT_LENGTH = "Content-Length";

    private static final String TAG = "GatewayOKHttpImpl";

    /**
     * States of mRefreshTokenStatus: INIT until a 401 refresh reports back, SUCCESS once the new
     * token was applied and the request replayed, FAIL when the refresh failed or could not be
     * applied.
     */
    private static final int REFRESH_TOKEN_INIT = 0;

    private static final int REFRESH_TOKEN_SUCCESS = 1;

    private static final int REFRESH_TOKEN_FAIL = 2;

    /**
     * When true, executeRequest runs the call on a new thread; it also stops a refreshed token
     * from being applied and replayed.
     */
    private boolean mIsAsynchronous;

    private boolean mIsAttachAuthInfo;

    private String mAccountName;

    private OpenApiMethods mOpenApiMethods;

    private BaseGatewayParser mGatewayParser;

    private OKHttpFactory mOKHttpFactory;

    /**
     * Last built request; the timeout handler reads its host to evict pooled connections.
     */
    private Request2 mRequest;

    /**
     * Volatile because cancel can run on another thread; it is checked before sending and again
     * after the response arrives, so a call cancelled before or during the round trip skips the
     * callback.
     */
    private volatile boolean isAborted = false;

    /**
     * Shared by every redo of this instance and never reset, so the MAX_REDO limit covers the
     * whole lifetime of the object.
     */
    private AtomicInteger mRedoCounter;

    /**
     * Replays doPost with the same request and callback; replaced on each doPost and cleared by
     * the ticket once used or cancelled.
     */
    private RedoTask mRedoTask;

    /**
     * Kept so the 401 handler can set the new access token and the parsers can read the result
     * reference.
     */
    private ServiceRequest mServiceRequest;

    private int mRefreshTokenStatus = REFRESH_TOKEN_INIT;

    /**
     * Request body length for statistics, set before the response is read and zeroed on network
     * failures.
     */
    private long mUpstreamLength;

    /**
     * Taken from the Content-Length header when the parser consumes the whole response; zeroed on
     * network failures.
     */
    private long mDownstreamLength;

    /**
     * Set to 1 when the parser handles the response including its status.
     */
    private int mDownstreamType = 0;

    private long sTimestampDiff = 0L;

    /**
     * Lazily created default used by every instance that has no parser of its own.
     */
    private static BaseGatewayParser sDefaultHttpResponseParser;


    public GatewayOKHttpImpl(String accountName, boolean isAsynchronous, OpenApiMethods openApiMethods, boolean isAttachAuthInfo) {
        this.mAccountName = accountName;
        this.mIsAsynchronous = isAsynchronous;
        this.mOpenApiMethods = openApiMethods;
        this.mIsAttachAuthInfo = isAttachAuthInfo;
        this.mRedoCounter = new AtomicInteger(0);
        // The factory is read once here, so a later change to what AlimeiResfulApi returns does
        // not reach this instance.
        this.mOKHttpFactory = AlimeiResfulApi.getOkHttpFactory();
        mDimensionMap = new HashMap<>(5);
        mMeasureMap = new HashMap<>(5);
    }

    @Override
    public String getMp() {
        return "OKHttp";
    }

    @Override
    public boolean isGzipEnable() {
        return true;
    }

    @Override
    public void setHttpResponseParser(HttpResponseParser parser) {
        // Any parser that is not a BaseGatewayParser makes this cast throw ClassCastException.
        mGatewayParser = (BaseGatewayParser) parser;
    }

    @Override
    public void setHttpRequestBuilder(HttpRequestBuilder builder) {

    }

    @Override
    public boolean isCancelled() {
        return isAborted;
    }

    /**
     * Only sets the flag; a call already inside OkHttp runs to completion and its result is then
     * dropped.
     */
    @Override
    public void cancel() {
        isAborted = true;
    }

    @Override
    public <T> RpcServiceTicket doGet(ServiceRequest serviceRequest, RpcCallback<T> callback) {
        return null;
    }


    @Override
    public <T> RpcServiceTicket doPost(final ServiceRequest serviceRequest, final RpcCallback<T> callback) {
        if (!NetworkUtils.isNetWorkAvailable(AlimeiResfulApi.getAppContext())) {
            if (callback != null) {
                callback.onNetworkException(new NetworkException("Network not available"));
            }
            return new EmptyServiceTicket();
        }
        mServiceRequest = serviceRequest;
        mRedoTask = new RedoTask() {
            @Override
            public void redo() {
                // isRedo increments the shared counter, so with MAX_REDO 1 the first redo
                // re-enters doPost and the second only reports the limit.
                if (isRedo()) {
                    doPost(serviceRequest, callback);
                } else {
                    if (callback != null) {
                        callback.onNetworkException(new NetworkException(ERROR_MSG_MAX_DO));
                    }
                }
            }
        };
        OKHttpRequestBuilder httpRequestBuilder = getRequestBuilder();
        mRequest = httpRequestBuilder.buildGatewayPost(mAccountName, mOKHttpFactory, mOpenApiMethods, serviceRequest);
        // In synchronous mode this returns only after the callback has run.
        executeRequest(mRequest, callback);
        return new GeneralServiceTicket();
    }

    @Override
    public <T> RpcServiceTicket doPostWebmailRequest(final ServiceRequest serviceRequest, final RpcCallback<T> callback) {
        return null;
    }

    @Override
    public <T> RpcServiceTicket doPostWithFiles(ServiceRequest serviceRequest, Map<String, FileWrapper> files, RpcCallback<T> callback) {
        return null;
    }

    @Override
    public <T> RpcServiceTicket doPostWithFile(ServiceRequest serviceRequest, Map<String, FileWrapper> files, RpcCallback<T> callback) {
        return null;
    }

    @Override
    public <T> RpcServiceTicket doPostWithFile(ServiceRequest serviceRequest, boolean compress, Map<String, File> files, long startPosition, long endPosition, RpcCallback<T> callback, OnProgressListener onProgressListener) {
        return null;
    }

    @Override
    public <T> RpcServiceTicket doGetChunked(ServiceRequest serviceRequest, RpcCallback<T> callback, long startPosition, long endPosition) {
        return null;
    }

    @Override
    public <T> RpcServiceTicket doPostWithAttachmentFile(ServiceRequest serviceRequest, Map<String, File> files, OnProgressListener onProgressListener, RpcCallback<T> callback) {
        return null;
    }

    /**
     * A cancelled client sends nothing and never calls the callback.
     */
    private <T> void executeRequest(final Request2 request, final RpcCallback<T> callback) {
        if (isAborted) {
            return;
        }

        if (mIsAsynchronous) {
            executeNonBlockRequest(request, callback);
        } else {
            executeWithBlockRequest(request, callback);
        }
    }

    /**
     * Runs the blocking path on a new NORMAL-priority thread, so doPost returns before the
     * response arrives.
     */
    private <T> void executeNonBlockRequest(final Request2 request, final RpcCallback<T> callback) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                executeWithBlockRequest(request, callback);
            }
        };
        ThreadHelper.create(ThreadPriority.NORMAL).start("CMail okhttp execute async request", task);
    }

    private <T> void executeWithBlockRequest(final Request2 request, final RpcCallback<T> callback) {
        // commitStatics is called here only for IO failures, because handleHttpResponseContent
        // commits its own statistics on both its paths.
        startStatics();
        OkHttpClient okHttpClient = mOKHttpFactory.getOKHttpClient();
        HttpResponseData response = null;
        try {
            response = okHttpClient.newCall(request).execute();
            // A call cancelled while in flight is dropped silently; the finally block still closes
            // the response.
            if (isAborted) {
                return;
            }
            handleHttpResponseContent(response, callback);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onNetworkException(new NetworkException(e));
            }
            ARFLogger.e(TAG, e);
            setRpcError("1000", CommonUtils.getErrorMsg(e));
            commitStatics();
            try {
                // 释放资源
                if (MailRestfulGrayUtils.isEvicOKHttpConnection()) {
                    OKHttpUtils.removeOkHttpConnect(okHttpClient.connectionPool, mRequest.url.host);
                }
                okHttpClient.connectionPool.evictAll();
            } catch (Throwable e1) {
                ARFLogger.e(TAG, e1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onNetworkException(new NetworkException(e));
            }
            setRpcError("1000", CommonUtils.getErrorMsg(e));
            commitStatics();
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (Throwable e) {
                    ARFLogger.e(TAG, e);
                }
            }

        }
    }

    /**
     * errorCode stays "1000" for network and IO errors; service errors use "1001:" plus the result
     * code, so result code 401 gives "1001:401". The upstream length is measured before reading so
     * it is known on every path.
     */
    private <T> void handleHttpResponseContent(HttpResponseData response, final RpcCallback<T> callback) {
        T content = null;
        String errorMsg = null;
        String errorCode = "1000";
        Exception error = null;
        try {
            mUpstreamLength = calculateRequestTrafficLength(response.request);
            content = readHttpResponseContent(response, callback);
            // After a successful refresh the replayed request has already called back and
            // committed its own statistics, so this 401 response is dropped without touching the
            // callback.
            if (mRefreshTokenStatus == REFRESH_TOKEN_SUCCESS) {
                return;
            }

        } catch (ServiceException e) {
            error = e;
            RFTraceUtils.trace(TAG, error);
            errorCode = "1001" + ":" + e.getResultCode();
            errorMsg = e.getResultMsg();
            if (callback != null) {
                callback.onServiceException(e);
            }
        } catch (NetworkException e) {
            error = e;
            if (callback != null) {
                callback.onNetworkException(e);
            }
            resetTrafficLenth();
            errorMsg = CommonUtils.getErrorMsg(error);
            RFTraceUtils.trace(TAG, error);
        } catch (IOException e) {
            error = e;
            if (callback != null) {
                callback.onNetworkException(new NetworkException(error));
            }
            resetTrafficLenth();
            errorMsg = CommonUtils.getErrorMsg(error);
            RFTraceUtils.trace(TAG, error);
        }
        // On error the response is closed early (the finally block in executeWithBlockRequest
        // closes it again) and the error is recorded. On success endNetStatics and
        // endHandleStatics bracket the callbacks.
        if (error != null) {
            releaseHttpConnection(response);
            if (ARFLogger.isLogI()) {
                ARFLogger.e(TAG, "executeWithIOBlock error--->>>", error);
            }
            setRpcError(errorCode, errorMsg);
        } else {
            endNetStatics();
            if (callback != null) {
                callback.onSuccess(content);
                callback.onPostExecute(content);
            }
            endHandleStatics();
        }
        commitStatics();
    }

    /**
     * Cases are checked in order: 401 first, then a parser that handles the whole response, then a
     * 200 read as text, and any other status becomes a ServiceException built from the gateway
     * error JSON.
     */
    private <T> T readHttpResponseContent(HttpResponseData response, final RpcCallback<T> callback) throws ServiceException, NetworkException, IOException {
        HttpResponseParser httpResponseParser = getHttpResponseParser();
        int statusCode = response.code;
        // 处理401
        if (HttpStatus.SC_UNAUTHORIZED == statusCode) {
            RPCListener<String> rpcListener = new RPCListener<String>() {
                @Override
                public void onException(int errorCode, String msg) {
                    RFTraceUtils.trace(TAG, msg);
                    // A failed refresh also raises an alarm naming the account.
                    mRefreshTokenStatus = REFRESH_TOKEN_FAIL;
                    ARFRobotUtils.coreAlarm("accessToken", "accessToken invalide", StringUtils.getAppendString("do refreshToken fail for accountName:", mAccountName), null);
                }

                @Override
                public void onSuccess(String accessToken) {
                    boolean usefulToken = !TextUtils.isEmpty(accessToken);
                    // Only the first refresh result acts; later ones are only traced. The token is
                    // applied and the request replayed only for a synchronous client with a stored
                    // request and a non-empty token, otherwise the status becomes FAIL.
                    if (mRefreshTokenStatus == REFRESH_TOKEN_INIT) {
                        if (mServiceRequest != null && usefulToken && !mIsAsynchronous) {
                            mServiceRequest.setAccessToken(accessToken);
                            //重做请求
                            if (mRedoTask != null) {
                                RFTraceUtils.trace(TAG, "redoing request...");
                                mRedoTask.redo();
                            }
                            // Set after redo returns, so the replayed request runs with the status
                            // still INIT and can handle one more 401 itself, where isRedo then
                            // stops further replays.
                            mRefreshTokenStatus = REFRESH_TOKEN_SUCCESS;
                        } else {
                            mRefreshTokenStatus = REFRESH_TOKEN_FAIL;
                        }
                    } else {
                        RFTraceUtils.trace(TAG, "has been redo request!!!");
                    }

                }
            };

            AuthLifecycleListener authLifecycleListener = AlimeiResfulApi.getAuthProvider().getAuthLifecycleListener();
            // 回调刷新accessToken
            if (authLifecycleListener != null) {
                if (mOpenApiMethods != null) {
                    authLifecycleListener.onAccessTokenInvalid(mOpenApiMethods.domainType, mAccountName, rpcListener);
                } else {
                    authLifecycleListener.onAccessTokenInvalid(mAccountName, rpcListener);
                }
            }

            // The refresh counts only if the listener calls back before onAccessTokenInvalid
            // returns; a later or missing callback leaves the status short of SUCCESS and the 401
            // is thrown as a ServiceException.
            if (mRefreshTokenStatus != REFRESH_TOKEN_SUCCESS) {
                throw new ServiceException(statusCode, "token非法", true);
            } else {
                return null;
            }
        }
        // This path needs a non-null callback: its runtime class supplies the generic result type
        // for parsing.
        TypeInfo typeInfo = TypeInfo.getClassGenericType(callback.getClass());
        if (httpResponseParser.isHandleResponseIncludeStatus()) {
            mDownstreamType = 1;
            // A header of "1024" gives 1024; a missing or non-numeric header leaves the previous
            // value.
            String contentLengthHeader = response.header(H_CONTENT_LENGTH);
            if (!TextUtils.isEmpty(contentLengthHeader)) {
                try {
                    mDownstreamLength = Long.parseLong(contentLengthHeader);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            T returnedContent = (T) httpResponseParser.handleHttpResponseIncludeStatus(response, mServiceRequest.getRequestResultReference(), typeInfo);
            // The connection is closed here only if the parser asks for it;
            // executeWithBlockRequest closes it in any case.
            if (httpResponseParser.isReleaseHttpConnection()) {
                releaseHttpConnection(response);
            }
            return returnedContent;
        }
        ResponseBody responseBody = response.body;
        if (HttpStatus.SC_OK == statusCode) {
            // The whole body is read into a string before parsing.
            String rawContent = responseBody.string();
            T returnedContent = (T) httpResponseParser.handleHttpResponseAsText(rawContent, mServiceRequest.getRequestResultReference(), typeInfo);
            if (httpResponseParser.isReleaseHttpConnection()) {
                releaseHttpConnection(response);
            }
            return returnedContent;
        } else {
            // Built from the HTTP message plus the gateway JSON, e.g. "http errMsg: Bad Request,
            // biz code: X, biz errMsg: Y". The HTTP message is used alone when the body maps to
            // null or is not gateway JSON.
            String errMsg = "";
            if (responseBody != null) {
                errMsg = response.message;
                BaseGatewayResult gatewayResult = null;
                try {
                    gatewayResult = GsonTools.getGsonInstance().fromJson(responseBody.string(), BaseGatewayResult.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                if (gatewayResult != null) {
                    errMsg = StringUtils.getAppendString("http errMsg: ", errMsg, ", biz code: ", gatewayResult.getDetailErrorCode(), ", biz errMsg: ", gatewayResult.getMessage());
                }
            }
            if (responseBody != null) {
                throw new ServiceException(statusCode, errMsg, true);
            } else {
                // A non-200 response without a body gets a fixed message instead of the gateway
                // detail.
                ARFLogger.e(TAG, StringUtils.getAppendString("handleHttpResponseIncludeStatus fail statusCode: ", String.valueOf(statusCode), ", while response body is null"));
                throw new ServiceException(statusCode, "response body null");
            }
        }
    }

    /**
     * Prefers the parser set on this instance and falls back to the shared default.
     */
    private BaseGatewayParser getHttpResponseParser() {
        BaseGatewayParser httpResponseParser = mGatewayParser;
        if (httpResponseParser == null) {
            if (sDefaultHttpResponseParser == null) {
                sDefaultHttpResponseParser = new BaseGatewayParser();
            }
            httpResponseParser = sDefaultHttpResponseParser;
        }
        return httpResponseParser;
    }

    /**
     * With MAX_REDO 1, the first call moves the counter to 1 and returns true; the second moves it
     * to 2 and returns false.
     */
    private boolean isRedo() {
        int counterValue = mRedoCounter.incrementAndGet();
        if (counterValue <= MAX_REDO) {
            return true;
        }
        return false;
    }

    private static OKHttpRequestBuilder getRequestBuilder() {
        return DefaultOKHttpRequestBuilder.defaultBuilder;
    }

    /**
     * Handle returned by doPost; its cancel and redo act on the enclosing client's fields.
     */
    class GeneralServiceTicket implements RpcServiceTicket {

        private GeneralServiceTicket() {

        }

        /**
         * Dropping the redo task makes a later redo on this ticket do nothing.
         */
        @Override
        public void cancle() {
            GatewayOKHttpImpl.this.cancel();
            mRedoTask = null;
        }

        @Override
        public void redo() {
            // Each stored redo task runs at most once through the ticket, since it is cleared
            // right after.
            if (mRedoTask == null) {
                return;
            }
            mRedoTask.redo();
            mRedoTask = null;
        }

        @Override
        public void release() {
            releaseHttpConnection(null);
        }

        @Override
        public boolean isSuccess() {
            return true;
        }

        @Override
        public void setSuccess(boolean isSuccess) {

        }
    }

    /**
     * Zeroes both lengths so a failed transfer reports no traffic.
     */
    private void resetTrafficLenth() {
        mUpstreamLength = 0;
        mDownstreamLength = 0;
    }

    /**
     * GET and methods other than POST count as 0; a POST counts its body's content length, and a
     * POST without a body or whose length throws counts as 0.
     */
    private long calculateRequestTrafficLength(Request2 request) {
        long upDataLenth = 0;
        if (request == null) {
            return upDataLenth;
        }
        if (request.method.equals("GET")) {
            return 0;
        }
        if (request.method.equals("POST")) {
            try {
                if (request.body != null) {
                    upDataLenth = request.body.contentLength();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            upDataLenth = 0;
        }
        return upDataLenth;
    }

    /**
     * Accepts null; it can run on a response that executeWithBlockRequest closes again afterwards.
     */
    private void releaseHttpConnection(HttpResponseData httpResponse) {
        if (httpResponse != null) {
            httpResponse.close();
        }
    }

    @Override
    public String getMethod() {
        return null;
    }

    @Override
    public String getPath() {
        return null;
    }

    @Override
    public long getContentLenth() {
        return 0;
    }

}
