package com.alibaba.android.mozisdk;

import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfSession;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.DDCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ErrorInfo;

/**
 * Stand-in of the conference engine and its server. The engine runs sessions of the signed-in
 * user; its server side keeps the conferences and their members in memory. Other users' actions
 * reach it through openConf and addMember, as the server would push them.
 */
public class ConfEngine {
    private static final ConfEngine INSTANCE = new ConfEngine();

    public static final class Holder {
        public static ConfEngine getInstance() {
            return INSTANCE;
        }
    }

    public static final class Companion {
        public static ConfEngine getInstance() {
            return INSTANCE;
        }
    }

    /** One conference as the server holds it. */
    public static final class Conference {
        public final ConfInfo info = new ConfInfo();
        public final List<ConfMember> members = new CopyOnWriteArrayList<>();
        public final Map<String, String> remoteExtension = new HashMap<>();
    }

    private final EngineConfig engineConfig = new EngineConfig();
    private final Map<String, Conference> conferences = new HashMap<>();
    private IConfSession currentSession;
    private long selfUid;
    private String selfNick;
    private String confConfig = "";
    private int nextId;

    public synchronized void login(long uid, String nick) {
        selfUid = uid;
        selfNick = nick;
    }

    public long getSelfUid() {
        return selfUid;
    }

    public String getSelfNick() {
        return selfNick;
    }

    public EngineConfig getEngineConfig() {
        return engineConfig;
    }

    /** The configuration JSON the server hands to each session. */
    public String getConfConfig() {
        return confConfig;
    }

    public void setConfConfig(String confConfig) {
        this.confConfig = confConfig;
    }

    public IConfSession getCurrentSession() {
        return currentSession;
    }

    /** A session not yet in any conference; activateBlankConf makes it the current one. */
    public IConfSession createBlankConf() {
        return new ConfSession(this);
    }

    public void activateBlankConf(IConfSession session, DDCallback callback) {
        if (currentSession != null && currentSession != session) {
            callback.onFail(ErrorInfo.of("409", "another conference is running"));
            return;
        }
        currentSession = session;
        callback.onSuccess(session);
    }

    /** Called by a session that has ended. */
    public void release(IConfSession session) {
        if (currentSession == session) {
            currentSession = null;
        }
    }

    /** Server side: opens a conference hosted by the given user. */
    public synchronized Conference openConf(ConfType type, String bizType, String mode, String title, long hostUid, String hostNick) {
        Conference conference = new Conference();
        conference.info.confId = "conf" + (++nextId);
        conference.info.confType = type;
        conference.info.bizType = bizType;
        conference.info.mode = mode;
        conference.info.title = title;
        conference.info.startTime = System.currentTimeMillis();
        conferences.put(conference.info.confId, conference);
        ConfMember host = addMember(conference.info.confId, hostUid, hostNick, ConfMember.AttendState.Active);
        host.setRole(true, false);
        return conference;
    }

    /** Server side: a user enters a conference, or is invited to it. */
    public synchronized ConfMember addMember(String confId, long uid, String nick, ConfMember.AttendState state) {
        Conference conference = conferences.get(confId);
        ConfMember member = null;
        for (ConfMember m : conference.members) {
            if (m.getUid() == uid) {
                member = m;
            }
        }
        if (member == null) {
            member = new ConfMember(uid, nick, uid == selfUid);
            conference.members.add(member);
        }
        member.setAttendState(state);
        return member;
    }

    public synchronized Conference findConf(String confId) {
        return conferences.get(confId);
    }

    public synchronized void closeConf(String confId) {
        conferences.remove(confId);
    }
}
