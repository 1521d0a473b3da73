/*
 * Holds the mutable state of one live session, reached by plugins through getLiveData: playback
 * flags, timers, view groups, interaction switches and the livePlay, liveDetail and
 * interactionSetting models. Video setters write into the owned VideoParams, not into the
 * similarly named fields here. For example, isFullScreen and videoParams.fullScreen are separate
 * values. Getters derive answers from the models and return null, 0 or false when a model is
 * absent. Only the player-count limit is static and so shared by every instance.
 */
package unnamed;

import android.util.Log;
import android.view.ViewGroup;

import com.alibaba.android.avbase.data.LiveDetailObject;
import com.alibaba.android.avbase.scene.LiveType;
import com.alibaba.android.dingtalk.livebase.model.LiveInteractionSettingObject;
import com.alibaba.android.dingtalk.livebase.model.LivePlayObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频状态的描述类
 * <p>视频相关状态</p>
 * <b>说明</b>: 供各个节点使用与其相关的业务变量
 */
public final class LiveContext {

    /**
     * 支持最大视频播放个数
     */
    private static int MAX_LIVE_COUNT = 20;

    // ===================== 播放状态变量  ==========================
    public boolean isFullScreen;
    public PluginState viewState;
    /** 播放参数 */
    public final VideoParams videoParams;
    public PlayerState primaryPlayerState;

    public boolean isAudioOnly;
    public VideoPlayer player;

    /**
     * isReady and isRenderReady are volatile, so a write on one thread is seen by readers on other
     * threads without locking. The other flags have no such guarantee.
     */
    public volatile boolean isReady;
    public boolean isRecording;
    public boolean isSpeakerOn;

    public boolean isMuted;

    public boolean isPaused;

    public boolean isPlaying;
    public boolean isLinkMicOn;

    public volatile boolean isRenderReady;
    public int count = 0;
    public int pageNo = 1;

    // ========================耗时布点相关================================
    public long startTime;

    // ====================== 重计时器 ==================================
    /** 主任务计时 */
    public LiveTimer primaryTimer;
    /** 次要任务计时 */
    public LiveTimer secondaryTimer;

    // ==========页面状态控制相关===============

    /**是否可以交互*/
    public boolean isInteractionOpen;
    public boolean isVisible;
    public boolean isVoiceOnly;


    //////////////////////////////页面状态相关///////////////////////////////////
    /**可视状态*/
    public final ObservableValue<Boolean> visibleState = new ObservableValue<>();
    {
        // This initializer runs after the visibleState field initializer above it, so the object
        // exists. setValue(true) still goes through notifyChanged.
        visibleState.setValue(true);
    }
    //////////////////////////////页面状态相关///////////////////////////////////


    //////////////////////////////弹窗间状态传递///////////////////////////////////
    public boolean isLocked;
    //////////////////////////////弹窗间状态传递///////////////////////////////////



    public final Map<Integer, ViewGroup> viewGroups = new HashMap<>();



    //////////////////////////////DataStore///////////////////////////////////
    public int selectedIndex = -1;

    public String liveId;

    public boolean isCommentEnabled;
    /**
     * final fixes only the reference; the list itself can be changed in place.
     */
    public final List<Long> punchIds = new ArrayList<>();

    public boolean isPunchEnabled;
    public boolean isGroupMsgEnabled;


    //////////////////////////////DataStore///////////////////////////////////

    //////////////////////////////LiveDataObject Getter///////////////////////////////////

    /**
     * 业务数据模型
     */
    public LiveDetailObject liveDetail;

    /**
     * 直播播放模型
     */
    public LivePlayObject livePlay;

    /**
     * Backs isCommentDisabled and isGroupMsgDisabled. While it is null, both report false.
     */
    public LiveInteractionSettingObject interactionSetting;

    //////////////////////////////LiveDataObject Getter///////////////////////////////////


    public LiveType liveType = LiveType.GROUP_LIVE;

    public String liveCode;
    public String hostUrl;
    public String hostName;

    public LiveContext(){
        // VideoParams is created once and the field is final, so every video setter writes into
        // this same instance.
        videoParams = new VideoParams();
    }

    //////////////////////////////Video Config Setter///////////////////////////////////

    public final void setVideoWidth(int videoWidth) {
        videoParams.videoWidth = videoWidth;
    }

    public final void setVideoHeight(int videoHeight) {
        videoParams.videoHeight = videoHeight;
    }

    public final void setLiveType(LiveType liveType) {
        // A null type is logged with a stack trace from a new Exception and replaced by
        // GROUP_LIVE. The public field can still be assigned null directly.
        if(liveType == null){
            Log.w("live", "setLiveType null, force to Group Live", new Exception());
            LiveLog.log("setLiveType null, force to Group Live");
            liveType = LiveType.GROUP_LIVE;
        }
        this.liveType = liveType;
    }

    public final void setStreamUrl(String streamUrl) {
        videoParams.streamUrl = streamUrl;
    }
    //////////////////////////////Video Config Setter///////////////////////////////////

    //////////////////////////////Video Config Getter///////////////////////////////////

    public final String getUuid() {
        if (livePlay == null) {
            return null;
        }
        return livePlay.uuid;
    }

    public final String getAnchorDevice(){
        if (liveDetail != null && liveDetail.liveInfo != null) {
            return liveDetail.liveInfo.anchorDevice;
        }
        return null;
    }

    /**
     * 视频宽大于高时为横屏；尺寸未知时按直播旋转标记判断
     */
    public final boolean isLandscapeVideo() {
        // Worked cases: 1280x720 gives true, 720x1280 gives false, and equal sides give false. If
        // either side is 0, the result is livePlay.liveRotation == 1, or false when there is no
        // livePlay.
        final int videoHeight = videoParams.videoHeight;
        final int videoWidth = videoParams.videoWidth;
        boolean isLandscapeVideo = false;
        if (livePlay != null) {
            LiveLog.log(" mLivePlayObject.liveRotation = ", livePlay.liveRotation);

            LiveLog.log(" VideoHeight = ", videoHeight, " VideoWidth ", videoWidth);

            isLandscapeVideo = livePlay != null && livePlay.liveRotation == 1;
            // Known dimensions override the rotation flag, even when it is 1.
            if (videoWidth != 0 && videoHeight != 0) {
                isLandscapeVideo = videoHeight < videoWidth;
            }
        } else {
            LiveLog.log(" mLivePlayObject.liveRotation  is null");
            LiveLog.log(" VideoHeight = ", videoHeight, " VideoWidth ", videoWidth);
            if (videoWidth != 0 && videoHeight != 0) {
                isLandscapeVideo = videoHeight < videoWidth;
            }
        }
        return isLandscapeVideo;
    }

    public final boolean isLinkMicEnabled() {
        // Delegates to livePlay.isEnabledLinkMic, and gives false when livePlay is null.
        return livePlay != null && livePlay.isEnabledLinkMic();
    }

    public final long getAnchorId() {
        if (livePlay == null) {
            return 0L;
        }
        return livePlay.anchor;
    }



    //////////////////////////////Video Config Getter///////////////////////////////////







    public final void setFullScreen(boolean fullScreen) {
        // Writes only videoParams.fullScreen. The isFullScreen field of this class is left
        // unchanged.
        this.videoParams.fullScreen = fullScreen;
    }

    public final boolean isCommentDisabled() {
        return interactionSetting != null && interactionSetting.disableComment;
    }

    public final boolean isGroupMsgDisabled() {
        return interactionSetting != null && interactionSetting.disableSyncGroupMsg;
    }


    /**
     * setValue stores the value and notifies listeners on every call, even when the new value
     * equals the old one.
     */
    public static final class ObservableValue<T> {
        public T value;
        public final ListenerList<T> listeners = new ListenerList<>();

        public final void setValue(T value) {
            this.value = value;
            listeners.notifyChanged(this.value);
        }
    }

    public final void setPlayerState(int playerState) {
        // Stores the int into videoParams.playerState. The primaryPlayerState field here is
        // separate and is not touched.
        this.videoParams.playerState = playerState;
    }

    /**
     * 设置当前是否为语音直播
     */
    public final void setAudioOnly(boolean audioOnly) {
        // Sets videoParams.audioOnly, not the isAudioOnly field.
        this.videoParams.audioOnly = audioOnly;
    }

    public final void setRenderer(RenderView renderer) {
        this.videoParams.renderer = renderer;
    }

    /**
     * 设置同时支持播放的最大直播数
     */
    public static void setMaxLiveCount(int maxLiveCount) {
        // Static, so the change applies to every LiveContext in the process. No bound is checked,
        // so zero or negative values are stored as given.
        MAX_LIVE_COUNT = maxLiveCount;
    }

    public static int getMaxLiveCount() {
        return MAX_LIVE_COUNT;
    }
}
