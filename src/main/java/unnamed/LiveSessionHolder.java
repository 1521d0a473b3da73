/*
 * Process-wide single holder of the live session in progress. createSession replaces any idle
 * session and builds a push instance sized by the live's code level. While a push is running it
 * keeps the session and only takes the new live. createPushInstance always releases the old
 * instance first, so at most one exists, and release resets the started flag, the fps warning and
 * the live.
 */
package unnamed;

import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.taobao.anchor.PushInstance;

/**
 * The live session in progress: the conversation it belongs to, the live, its push instance,
 * whether it has started and whether its floating window has been updated.
 */
public final class LiveSessionHolder {

    private static final LiveSessionHolder INSTANCE = new LiveSessionHolder();

    /**
     * Set to the conversation id by createSession; unlike the other fields it is not volatile.
     */
    public Object current;
    public volatile LiveInfoObject liveInfo;
    public volatile boolean fpsWarningShown;
    private volatile boolean floatWindowUpdated;
    private volatile PushInstance pushInstance;
    private volatile boolean started;

    public static LiveSessionHolder getInstance() {
        return INSTANCE;
    }

    public void setFloatWindowUpdated(boolean updated) {
        this.floatWindowUpdated = updated;
    }

    /**
     * A new session of the conversation's live, with a push instance at the live's code level. A
     * session that is pushing is kept and only takes the live.
     */
    public void createSession(String conversationId, LiveInfoObject liveInfo) {
        // A running push keeps its instance, conversation and started flag, and the new live
        // replaces only liveInfo.
        if (isPushing()) {
            this.liveInfo = liveInfo;
            return;
        }
        // Clears the old instance and flags first, so a new session never inherits started or
        // fpsWarningShown.
        release();
        this.current = conversationId;
        this.liveInfo = liveInfo;
        // The bitrate depends on the code level. For example, code level 3 gives 1500 and any
        // other level gives 700, with hardware off and gop 0.
        createPushInstance(false, liveInfo.enableLinkMic, liveInfo.enableH265, liveInfo.codeLevel == 3 ? 1500 : 700, 0);
    }

    public PushInstance createPushInstance(boolean hardware, boolean linkMic, boolean h265, long bitrate, int gop) {
        // The previous instance is released before it is replaced, so only the new one remains.
        if (pushInstance != null) {
            pushInstance.release();
        }
        pushInstance = new PushInstance(hardware, linkMic, h265, bitrate, gop);
        return pushInstance;
    }

    public PushInstance getPushInstance() {
        return pushInstance;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isLiving() {
        return started;
    }

    public boolean isPushing() {
        // True only while an instance exists and reports that it is pushing; an instance that was
        // created but never started gives false.
        return pushInstance != null && pushInstance.isPushing();
    }

    /** Ends the session: stops its push and forgets the live. */
    public void release() {
        if (pushInstance != null) {
            pushInstance.release();
            pushInstance = null;
        }
        // Reset together with the live, so isLiving is false after release.
        started = false;
        fpsWarningShown = false;
        liveInfo = null;
    }
}
