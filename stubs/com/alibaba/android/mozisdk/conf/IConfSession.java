package com.alibaba.android.mozisdk.conf;

import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.service.ConfLockService;
import com.alibaba.android.mozisdk.conf.service.ScreencastService;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.Filter;

import java.util.List;
import java.util.Map;

/** Stand-in of the conference SDK: the local user's session in one conference. */
public interface IConfSession {
    ConfInfo getConfInfo();

    ConfType getConfType();

    ConfLockService getConfLockService();

    Map<String, String> getLocalExtension();

    Map<String, String> getRemoteExtension();

    ConfMember getSelf();

    ConfMember getMember(Filter<ConfMember> filter);

    /** A null filter gives every member. */
    List<ConfMember> getMemberList(Filter<ConfMember> filter);

    int getEndedCode();

    <T> T getAPI(Class<T> api);

    SessionConfig getSessionConfig();

    ScreencastService getScreencastService();

    /** The conference configuration JSON the server hands out. */
    String getConfConfig();

    boolean isLargeConf();

    boolean isLargeConf(boolean activeOnly);

    void enablePublish(boolean enable);

    void makeCall(CreateConfRequest request, DDCallback callback);

    void join(JoinConfRequest request, DDCallback callback);

    /** Calls the member into the conference again. */
    void invite(ConfMember member);

    void leave(int code);

    void terminate(int code);

    void toggleCamera(boolean open, ConfMember.StateCause cause);

    void toggleMemberVideo(List<ConfMember> members, boolean enable, String type, ConfMember.StateCause cause);
}
