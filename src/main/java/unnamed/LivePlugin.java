/*
 * Base class for plugins owned by a PluginManager. attachManager links the manager and then calls
 * onAttach, after which getLiveData and postEvent work through that link. release cuts the link.
 */
package unnamed;

import com.alibaba.android.avbase.event.Event;
import com.alibaba.android.avbase.session.ILivePlaySession;
import com.alibaba.android.dingtalk.livebase.model.LivePlayObject;

public abstract class LivePlugin {

    private PluginManager manager;
    @Deprecated
    protected ILivePlaySession playSession;
    public boolean isReleased;

    @Deprecated
    public void setPlaySession(ILivePlaySession playSession) {
        this.playSession = playSession;
    }

    /**
     * The manager is stored before onAttach, so subclasses may call getLiveData or postEvent from
     * within onAttach.
     */
    public final void attachManager(PluginManager manager) {
        this.manager = manager;
        onAttach();
    }

    public void onPlayDataChanged(VideoParams videoParams, LivePlayObject play) {

    }

    public void onAttach() {

    }

    public void onManagerEvent(Event event, Object data) {

    }

    public final LiveContext getLiveData() {
        PluginManager manager = this.manager;
        // the manager is cleared on release
        if (manager == null || manager.dataProvider == null) {
            LiveLog.log("LivePluginManager-getData should not be null");
            return null;
        }
        return manager.dataProvider.liveContext;
    }

    public final void postEvent(Event event) {
        postEventWithData(event, null);
    }

    /**
     * Events posted before attachManager or after release are dropped, because manager is null
     * then.
     */
    protected final void postEventWithData(Event event, Object data) {
        if (manager != null) {
            manager.dispatchEvent(event, data);
        }
    }

    /**
     * Overrides must call super.release so that isReleased is set and later posts become no-ops.
     */
    public void release() {
        this.manager = null;
        this.playSession = null;
        isReleased = true;
    }
}
