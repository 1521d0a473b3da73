/*
 * Runs the audience live screen. onCreate reads the intent extras into a LiveContext and connects
 * an EventDispatcher to both the PluginManager and this activity. It then adds the plugins, starts
 * the VideoPlayer, enters the interaction room and, when a conference id is given, fetches the
 * classroom detail. A link-mic call is toggled in onEvent, begun in onPermissionsGranted and ended
 * by stopHeartbeat; while it runs, the heartbeat Runnable keeps reposting itself on the shared
 * MainHandler. onDestroy undoes the set-up in order: listener, call, plugins, then room.
 */
package com.alibaba.android.dingtalk.live.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.alibaba.android.avbase.data.LiveDetailObject;
import com.alibaba.android.avbase.event.Event;
import com.alibaba.android.avbase.event.IEventListener;
import com.alibaba.android.avbase.idl.model.EnterInteractionRoomReqModel;
import com.alibaba.android.avbase.idl.model.EnterInteractionRoomRspModel;
import com.alibaba.android.avbase.idl.model.LeaveInteractionRoomReqModel;
import com.alibaba.android.avbase.plugin.interaction.base.PowerMessageDataProvider;
import com.alibaba.android.dingtalk.livebase.model.LiveInteractionSettingObject;
import com.alibaba.android.dingtalk.livebase.model.LivePlayObject;
import com.alibaba.android.mcslive.McsLiveEngine;
import com.alibaba.wukong.Callback;

import unnamed.ClassroomLiveRpc;
import unnamed.EventDispatcher;
import unnamed.InteractionController;
import unnamed.InteractionRpc;
import unnamed.LinkMicPlugin;
import unnamed.LiveContext;
import unnamed.LiveDataManager;
import unnamed.LiveHeartbeatReporter;
import unnamed.LiveHolmesWorker;
import unnamed.LiveLog;
import unnamed.LivePermissionHelper;
import unnamed.LockScreenPlugin;
import unnamed.MainHandler;
import unnamed.PermissionRequester;
import unnamed.PluginManager;
import unnamed.PraisePlugin;
import unnamed.R;
import unnamed.ResetScreenPlugin;
import unnamed.RotateScreenPlugin;
import unnamed.TraceData;
import unnamed.VideoPlayer;

/**
 * The audience's live page. It holds the live's state, the event bus and the plugins (link mic,
 * screen lock, praise, reset and rotate buttons, interaction cards once the room is entered), and
 * handles the plugins' UI events. The live's pushed interaction settings come to the page; while
 * a link-mic call is on, the page reports its heartbeats.
 */
public class CommonLiveActivity extends Activity implements IEventListener, PowerMessageDataProvider.IPowerMsgInterceptor {

    /**
     * Intent extra keys read in onCreate. When an extra is absent, the live id, stream URL and
     * conference id are null, the anchor is 0, link mic is off, and comments and group messages
     * are on.
     */
    public static final String EXTRA_LIVE_ID = "live_id";
    public static final String EXTRA_STREAM_URL = "stream_url";
    public static final String EXTRA_ANCHOR_ID = "anchor_id";
    public static final String EXTRA_LINK_MIC_ENABLED = "link_mic_enabled";
    public static final String EXTRA_COMMENT_ENABLED = "comment_enabled";
    public static final String EXTRA_GROUP_MSG_ENABLED = "group_msg_enabled";
    public static final String EXTRA_PRAISE_COUNT = "praise_count";
    public static final String EXTRA_CONFERENCE_ID = "conference_id";
    /** Interval between two heartbeats of a link-mic call, in ms. */
    public static final long HEARTBEAT_INTERVAL = 5000L;
    /**
     * A single key for the link-mic trace and its heartbeats, so traceBegin, every heartbeat and
     * traceEnd all name the same flow.
     */
    private static final String LINK_MIC_FLOW = "link_mic";

    public LiveContext liveContext;
    public EventDispatcher eventDispatcher;
    public PluginManager pluginManager;
    /**
     * Both are null until the first onPermissionsGranted, which makes a new pair for every call.
     * stopHeartbeat relies on them, and this class calls it only while linkMicActive is set.
     */
    private LiveHeartbeatReporter heartbeatReporter;
    private LiveHolmesWorker holmesWorker;
    /**
     * Reports an ongoing heartbeat and then posts itself again, so once started it fires every
     * HEARTBEAT_INTERVAL. For example, a grant at 0 s gives reports at 5, 10 and 15 s, and so on
     * until stopHeartbeat removes it.
     */
    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            heartbeatReporter.reportHeartBeat(holmesWorker, LINK_MIC_FLOW, liveContext.liveId, true);
            MainHandler.getInstance().postDelayed(this, HEARTBEAT_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_common);
        Intent intent = getIntent();
        liveContext = new LiveContext();
        LivePlayObject play = new LivePlayObject();
        // The live id doubles as the play uuid. It serves as the room id for enterRoom and the
        // leave request, and is sent with every heartbeat.
        play.uuid = intent.getStringExtra(EXTRA_LIVE_ID);
        play.anchor = intent.getLongExtra(EXTRA_ANCHOR_ID, 0L);
        play.enabledLinkMic = intent.getBooleanExtra(EXTRA_LINK_MIC_ENABLED, false);
        liveContext.livePlay = play;
        liveContext.liveId = play.uuid;
        liveContext.setStreamUrl(intent.getStringExtra(EXTRA_STREAM_URL));
        liveContext.isCommentEnabled = intent.getBooleanExtra(EXTRA_COMMENT_ENABLED, true);
        liveContext.isGroupMsgEnabled = intent.getBooleanExtra(EXTRA_GROUP_MSG_ENABLED, true);
        // The praise_count extra is stored as startTime, and is 0 when absent.
        liveContext.startTime = intent.getLongExtra(EXTRA_PRAISE_COUNT, 0L);

        eventDispatcher = new EventDispatcher();
        pluginManager = new PluginManager(null);
        pluginManager.eventDispatcher = eventDispatcher;
        pluginManager.dataProvider = new LiveDataManager(liveContext);
        // Both the manager and this activity subscribe, so onEvent below sees the events passing
        // through this dispatcher.
        eventDispatcher.addListener(pluginManager);
        eventDispatcher.addListener(this);

        RelativeLayout container = findViewById(R.id.live_container);
        // Each plugin is stored under its class, the same key onDestroy later uses to remove it.
        // rule places the link mic at bottom left, the lock at centre left, praise at bottom right
        // and rotate at top right.
        pluginManager.addPlugin(LinkMicPlugin.class, new LinkMicPlugin(this, container, rule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT)));
        pluginManager.addPlugin(LockScreenPlugin.class, new LockScreenPlugin(container, rule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_LEFT)));
        pluginManager.addPlugin(PraisePlugin.class, new PraisePlugin(container, rule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT), (ViewStub) findViewById(R.id.live_praise_anim_stub)));
        pluginManager.addPlugin(ResetScreenPlugin.class, new ResetScreenPlugin(this, container, 0));
        pluginManager.addPlugin(RotateScreenPlugin.class, new RotateScreenPlugin(container, rule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT)));

        liveContext.player = new VideoPlayer();
        // On the player's callback the render is marked ready and COMMON_LINK_MIC_CHANGED is
        // dispatched. This is the same event sent when a call starts or ends.
        liveContext.player.play(liveContext.videoParams.streamUrl, new Runnable() {
            @Override
            public void run() {
                liveContext.isRenderReady = true;
                pluginManager.dispatchEvent(Event.COMMON_LINK_MIC_CHANGED, null);
            }
        });
        enterRoom();
        String conferenceId = intent.getStringExtra(EXTRA_CONFERENCE_ID);
        if (conferenceId != null) {
            loadClassroomDetail(conferenceId);
        }
    }

    /**
     * A classroom live: its details (the teacher's device among them) come from the classroom.
     */
    private void loadClassroomDetail(String conferenceId) {
        // A success replaces liveDetail on liveContext; a failure is only logged, and progress is
        // ignored.
        ClassroomLiveRpc.fetchLiveDetail(conferenceId, new Callback<LiveDetailObject>() {
            @Override
            public void onSuccess(LiveDetailObject result) {
                liveContext.liveDetail = result;
            }

            @Override
            public void onException(String code, String reason) {
                LiveLog.log("classroom detail failed ", code, " ", reason);
            }

            @Override
            public void onProgress(LiveDetailObject data, int progress) {
            }
        });
    }

    /**
     * Each call returns a new WRAP_CONTENT params object carrying both rules, so no two plugins
     * share one.
     */
    private static RelativeLayout.LayoutParams rule(int verb1, int verb2) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(verb1);
        lp.addRule(verb2);
        return lp;
    }

    /**
     * Enters the live's interaction room; once in, the interaction cards of the room are shown.
     */
    private void enterRoom() {
        EnterInteractionRoomReqModel req = new EnterInteractionRoomReqModel();
        req.roomId = liveContext.liveId;
        InteractionRpc.enterInteractionRoom(req, new Callback<EnterInteractionRoomRspModel>() {
            @Override
            public void onSuccess(EnterInteractionRoomRspModel result) {
                // The flag is set only on success, and onDestroy sends the leave request only when
                // it is set. The InteractionController joins the plugins here, later than all the
                // others.
                liveContext.isInteractionOpen = true;
                pluginManager.addPlugin(InteractionController.class, new InteractionController(
                        new InteractionController.SessionInfo(liveContext.liveId, liveContext.liveType), CommonLiveActivity.this));
            }

            @Override
            public void onException(String code, String reason) {
                LiveLog.log("enter interaction room failed ", code, " ", reason);
            }

            @Override
            public void onProgress(EnterInteractionRoomRspModel data, int progress) {
            }
        });
    }

    /**
     * The anchor changed the interaction settings: the state follows them, then the plugins hear.
     */
    public void onInteractionSettingChanged(LiveInteractionSettingObject setting) {
        liveContext.interactionSetting = setting;
        // The context is updated before the dispatches, so listeners read the new values; for
        // example, disableComment true leaves isCommentEnabled false. A null setting throws on
        // this field read.
        liveContext.isCommentEnabled = !setting.disableComment;
        liveContext.isGroupMsgEnabled = !setting.disableSyncGroupMsg;
        pluginManager.dispatchEvent(Event.PM_INTERACTION_SETTING_CHANGED, setting);
        pluginManager.dispatchEvent(Event.UI_VISIBILITY_CHANGE, null);
    }

    /**
     * A pushed settings message goes to onInteractionSettingChanged; the cards go on to the controller.
     */
    @Override
    public boolean intercept(Object message) {
        // A null or any other message fails the instanceof and returns false. Only a settings
        // message returns true, and only after it has been applied.
        if (message instanceof LiveInteractionSettingObject) {
            onInteractionSettingChanged((LiveInteractionSettingObject) message);
            return true;
        }
        return false;
    }

    @Override
    public void onEvent(Event event, Object data) {
        // Only the four UI events below are handled; every other event falls to default and is
        // ignored. A null event throws at the switch.
        switch (event) {
            case UI_START_LINK_MIC_CALL:
                // The same event both starts and ends a call. During an active call it clears the
                // flag, stops heartbeats and the trace, and announces the change. Otherwise it
                // only asks for camera permissions; the call begins later, in
                // onPermissionsGranted.
                if (liveContext.videoParams.linkMicActive) {
                    liveContext.videoParams.linkMicActive = false;
                    stopHeartbeat();
                    pluginManager.dispatchEvent(Event.COMMON_LINK_MIC_CHANGED, null);
                } else {
                    LivePermissionHelper.requestCameraPermissions(this);
                }
                break;
            case UI_ROTATE_SCREEN_CLICK:
                // Landscape turns to portrait; any other requested orientation, unspecified
                // included, turns to landscape.
                setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case UI_VIDEO_RESET_CLICK:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case UI_HIDE_KEY_BOARD:
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                break;
            default:
                break;
        }
    }

    /**
     * Camera and microphone are granted: the link-mic call starts, its camera published through the
     * engine's session, and its heartbeats are reported on a trace begun for it.
     */
    public void onPermissionsGranted() {
        liveContext.videoParams.linkMicActive = true;
        // A fresh reporter and worker are made for every call; the reporter wraps what
        // McsLiveEngine.startPublish returns.
        heartbeatReporter = new LiveHeartbeatReporter(McsLiveEngine.startPublish());
        holmesWorker = new LiveHolmesWorker();
        TraceData trace = new TraceData();
        trace.module = "live";
        trace.subModule = LINK_MIC_FLOW;
        trace.bizType = "audience";
        // The trace is subscribed and begun before any heartbeat is posted. The first heartbeat
        // therefore lands inside a begun trace, 5 s after the grant.
        holmesWorker.subscribe(trace);
        holmesWorker.traceBegin(LINK_MIC_FLOW, null);
        MainHandler.getInstance().postDelayed(heartbeat, HEARTBEAT_INTERVAL);
        pluginManager.dispatchEvent(Event.COMMON_LINK_MIC_CHANGED, null);
    }

    /**
     * The link-mic call ends: a last heartbeat, then the trace ends and the worker finishes.
     */
    private void stopHeartbeat() {
        // Pending heartbeats are removed first, so the final heartbeat, reported with false, is
        // the last one. Then the trace ends and the worker finishes, in that order.
        MainHandler.getInstance().removeCallbacks(heartbeat);
        heartbeatReporter.reportHeartBeat(holmesWorker, LINK_MIC_FLOW, liveContext.liveId, false);
        holmesWorker.traceEnd(LINK_MIC_FLOW, null);
        holmesWorker.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 goes to LivePermissionHelper; any other code goes to PermissionRequester.
        if (requestCode == 0) {
            LivePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
        } else {
            PermissionRequester.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        // Removed first, so events dispatched during the teardown below no longer reach onEvent.
        eventDispatcher.removeListener(this);
        // An active call is ended here so its trace closes. Otherwise the heartbeat, which reposts
        // itself and refers to this activity, would keep running on MainHandler.
        if (liveContext.videoParams.linkMicActive) {
            stopHeartbeat();
        }
        // Every plugin is removed by the class key it was added under, including the
        // InteractionController when the room was entered.
        for (Class plugin : pluginManager.plugins.keySet()) {
            pluginManager.removePlugin(plugin);
        }
        if (liveContext.isInteractionOpen) {
            LeaveInteractionRoomReqModel req = new LeaveInteractionRoomReqModel();
            req.roomId = liveContext.liveId;
            InteractionRpc.leaveInteractionRoom(req, null);
        }
        super.onDestroy();
    }
}
