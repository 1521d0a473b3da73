package com.alibaba.android.mozisdk.conf;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.service.ConfLockService;
import com.alibaba.android.mozisdk.conf.service.ControlService;
import com.alibaba.android.mozisdk.conf.service.ScreencastService;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.request.Preset;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ErrorInfo;

/**
 * Stand-in of the conference SDK's session: the signed-in user's part in one conference, held by
 * the engine's in-memory server. It carries out what it is asked on the members it holds.
 */
public class ConfSession implements IConfSession {
    /** More members than this make a large conference. */
    static final int LARGE_CONF_SIZE = 50;

    private final ConfEngine engine;
    private final Map<String, String> localExtension = new HashMap<>();
    private final SessionConfig sessionConfig = new SessionConfig();
    private final ControlService controlService = new ControlService(this);
    private final ScreencastService screencastService = new ScreencastService(this);
    private ConfEngine.Conference conference;
    private boolean publishEnabled;
    private int endedCode;

    public ConfSession(ConfEngine engine) {
        this.engine = engine;
    }

    @Override
    public ConfInfo getConfInfo() {
        return conference == null ? null : conference.info;
    }

    @Override
    public ConfType getConfType() {
        return conference == null ? null : conference.info.confType;
    }

    @Override
    public ConfLockService getConfLockService() {
        return conference == null ? null : new ConfLockService(conference.info);
    }

    @Override
    public Map<String, String> getLocalExtension() {
        return localExtension;
    }

    @Override
    public Map<String, String> getRemoteExtension() {
        return conference == null ? Collections.<String, String>emptyMap() : conference.remoteExtension;
    }

    @Override
    public ConfMember getSelf() {
        for (ConfMember member : getMemberList(null)) {
            if (member.isSelf()) {
                return member;
            }
        }
        return null;
    }

    @Override
    public ConfMember getMember(Filter<ConfMember> filter) {
        List<ConfMember> members = getMemberList(filter);
        return members.isEmpty() ? null : members.get(0);
    }

    @Override
    public List<ConfMember> getMemberList(Filter<ConfMember> filter) {
        List<ConfMember> result = new ArrayList<>();
        if (conference != null) {
            for (ConfMember member : conference.members) {
                if (filter == null || filter.filter(member)) {
                    result.add(member);
                }
            }
        }
        return result;
    }

    @Override
    public int getEndedCode() {
        return endedCode;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getAPI(Class<T> api) {
        return api == ControlService.class ? (T) controlService : null;
    }

    @Override
    public SessionConfig getSessionConfig() {
        return sessionConfig;
    }

    @Override
    public ScreencastService getScreencastService() {
        return screencastService;
    }

    @Override
    public String getConfConfig() {
        return engine.getConfConfig();
    }

    @Override
    public boolean isLargeConf() {
        return isLargeConf(false);
    }

    @Override
    public boolean isLargeConf(boolean activeOnly) {
        int count = 0;
        for (ConfMember member : getMemberList(null)) {
            if (!activeOnly || member.getAttendState() == ConfMember.AttendState.Active) {
                count++;
            }
        }
        return count > LARGE_CONF_SIZE;
    }

    @Override
    public void enablePublish(boolean enable) {
        publishEnabled = enable;
    }

    /** Creates the conference with the local user as host and the callees invited. */
    @Override
    public void makeCall(CreateConfRequest request, DDCallback callback) {
        if (engine.getCurrentSession() != this || conference != null) {
            callback.onFail(ErrorInfo.of("400", "session not active"));
            return;
        }
        if (request.confType == ConfType.VideoTalk && request.callees.size() != 1) {
            callback.onFail(ErrorInfo.of("400", "a talk needs one callee"));
            return;
        }
        conference = engine.openConf(request.confType, request.bizType,
                request.confType == ConfType.VideoTalk ? "p2p" : null, request.confTitle,
                engine.getSelfUid(), engine.getSelfNick());
        enter(getSelf(), request.preset);
        for (String callee : request.callees) {
            engine.addMember(conference.info.confId, Long.parseLong(callee), null, ConfMember.AttendState.Inviting);
        }
        callback.onSuccess(conference.info);
    }

    @Override
    public void join(JoinConfRequest request, DDCallback callback) {
        ConfEngine.Conference found = engine.findConf(request.confId);
        if (engine.getCurrentSession() != this || found == null) {
            callback.onFail(ErrorInfo.of("404", "conference not found"));
            return;
        }
        if (found.info.lockStatus == ConfInfo.LockStatus.LOCK) {
            ErrorInfo locked = ErrorInfo.of("55001", "conference locked");
            locked.detail = "{\"title\":\"Locked\",\"message\":\"The host has locked the conference\"}";
            callback.onFail(locked);
            return;
        }
        conference = found;
        enter(engine.addMember(request.confId, engine.getSelfUid(), engine.getSelfNick(), ConfMember.AttendState.Active),
                request.preset);
        callback.onSuccess(conference.info);
    }

    private void enter(ConfMember self, Preset preset) {
        self.setMicOpen(preset.micOpen);
        self.setVideoOn(preset.cameraOpen);
        self.setPublishState(publishEnabled ? ConfMember.PublishState.Published : ConfMember.PublishState.None);
    }

    @Override
    public void invite(ConfMember member) {
        engine.addMember(conference.info.confId, member.getUid(), member.getAgent().userNick, ConfMember.AttendState.Inviting);
    }

    @Override
    public void leave(int code) {
        endedCode = code;
        ConfMember self = getSelf();
        if (self != null) {
            self.setAttendState(ConfMember.AttendState.Left);
        }
        engine.release(this);
    }

    /** Ends the conference for everyone. */
    @Override
    public void terminate(int code) {
        endedCode = code;
        for (ConfMember member : getMemberList(null)) {
            member.setAttendState(ConfMember.AttendState.Left);
        }
        if (conference != null) {
            engine.closeConf(conference.info.confId);
        }
        engine.release(this);
    }

    @Override
    public void toggleCamera(boolean open, ConfMember.StateCause cause) {
        ConfMember self = getSelf();
        if (self != null) {
            self.setVideoOn(open);
        }
    }

    /** Turns the video of the given members on or off; null means every member but the local one. */
    @Override
    public void toggleMemberVideo(List<ConfMember> members, boolean enable, String type, ConfMember.StateCause cause) {
        for (ConfMember member : members != null ? members : getMemberList(null)) {
            if (!member.isSelf()) {
                member.setVideoOn(enable);
            }
        }
    }
}
