package com.alibaba.android.mozisdk.conf;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.PermissionInfo;

/**
 * Stand-in of the conference SDK: one member of a conference as the engine knows it. The engine
 * changes its state when it carries out a request or hears from its server, and tells the
 * listeners of each change.
 */
public class ConfMember {
    public enum AttendState { Active, Inviting, Disconnected, Left }

    public enum PublishState { None, Published, ScreenPublished }

    public enum StateCause { Rule, User }

    public interface StateChangeListener {
        void onStateChange(StateChangeEvent event);
    }

    public interface PermissionChangeListener {
        void onPermissionChange(String permName, PermissionInfo before, PermissionInfo after);
    }

    public static class StateChangeEvent {
        /** The name of the state that changed, such as "mic" or "attend". */
        public final String state;

        StateChangeEvent(String state) {
            this.state = state;
        }
    }

    public static class Agent {
        public String userNick;
    }

    private final Long uid;
    private final Agent agent = new Agent();
    private final boolean self;
    private boolean host;
    private boolean cohost;
    private boolean micOpen;
    private boolean speaking;
    private boolean videoOn;
    private AttendState attendState = AttendState.Inviting;
    private PublishState publishState = PublishState.None;
    private final Map<String, PermissionInfo> permissions = new HashMap<>();
    private final Set<StateChangeListener> stateListeners = new CopyOnWriteArraySet<>();
    private final Set<PermissionChangeListener> permissionListeners = new CopyOnWriteArraySet<>();

    public ConfMember(Long uid, String nick, boolean self) {
        this.uid = uid;
        this.self = self;
        agent.userNick = nick;
    }

    public Long getUid() {
        return uid;
    }

    public Agent getAgent() {
        return agent;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isHost() {
        return host;
    }

    /** Strictly the host; otherwise a cohost counts too. */
    public boolean isHost(boolean strict) {
        return host || (!strict && cohost);
    }

    public boolean isCohost() {
        return cohost;
    }

    public boolean isMicOpen() {
        return micOpen;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean isVideoOn() {
        return videoOn;
    }

    public AttendState getAttendState() {
        return attendState;
    }

    public PublishState getPublishState() {
        return publishState;
    }

    public PermissionInfo getPermission(String name) {
        return permissions.get(name);
    }

    public void setRole(boolean host, boolean cohost) {
        this.host = host;
        this.cohost = cohost;
        changed("role");
    }

    public void setMicOpen(boolean micOpen) {
        this.micOpen = micOpen;
        if (!micOpen) {
            speaking = false;
        }
        changed("mic");
    }

    /** Voice heard from the member; a closed mic carries none. */
    public void setSpeaking(boolean speaking) {
        this.speaking = speaking && micOpen;
        changed("speaking");
    }

    public void setVideoOn(boolean videoOn) {
        this.videoOn = videoOn;
        changed("video");
    }

    public void setAttendState(AttendState attendState) {
        this.attendState = attendState;
        changed("attend");
    }

    public void setPublishState(PublishState publishState) {
        this.publishState = publishState;
        changed("publish");
    }

    public void setPermission(String name, PermissionInfo after) {
        PermissionInfo before = permissions.put(name, after);
        for (PermissionChangeListener listener : permissionListeners) {
            listener.onPermissionChange(name, before, after);
        }
    }

    private void changed(String state) {
        StateChangeEvent event = new StateChangeEvent(state);
        for (StateChangeListener listener : stateListeners) {
            listener.onStateChange(event);
        }
    }

    public void addStateChangeListener(StateChangeListener listener) {
        stateListeners.add(listener);
    }

    public void removeStateChangeListener(StateChangeListener listener) {
        stateListeners.remove(listener);
    }

    public void addPermissionListener(PermissionChangeListener listener) {
        permissionListeners.add(listener);
    }

    public void removePermissionListener(PermissionChangeListener listener) {
        permissionListeners.remove(listener);
    }
}
