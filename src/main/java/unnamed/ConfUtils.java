/*
 * Static helpers built around a conference session. Predicates classify a session by its
 * conference info (mode, biz type, flags, lock, ended code) and by string keys in its local and
 * remote extension maps. Builders turn create and join intents into engine requests. The create
 * and join flows activate a blank session, then make a call or join, and report each stage through
 * ConfActionCallback. Unless the new-failure-flow flag is on, they also show a failure dialog and
 * tear the session down. Dialog and toast helpers choose between server-supplied tips and local
 * strings, and one static field holds a conference info model that callers set and read.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.EngineConfig;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ControlService;
import com.alibaba.android.mozisdk.conf.service.ScreencastService;
import com.alibaba.android.mozisdk.mozi.client.screencast.NotificationFactory;
import com.alibaba.android.mozisdk.mozi.client.screencast.ScreenCaster;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.Filter;
import com.alibaba.android.teleconf.data.ConfRecordItem;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.dialog.RemoteConfigDialog;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfUtils {
    /**
     * Process-wide slot with no synchronization. It is null until setConfInfoModel stores a value,
     * and getConfInfoModel returns whatever was stored last.
     */
    private static MoziConfInfoModel confInfoModel;

    /**
     * A null session or missing info yields false instead of throwing; otherwise the mode must
     * equal "p2p" exactly.
     */
    public static boolean isP2pConf(IConfSession iConfSession) {
        if (iConfSession == null || iConfSession.getConfInfo() == null) {
            return false;
        }
        return StringUtils.isEqual(iConfSession.getConfInfo().mode, "p2p");
    }

    /**
     * A missing lock service is treated as unlocked, so only an explicit LOCK status returns true.
     */
    public static boolean isConfLocked(IConfSession iConfSession) {
        if (iConfSession == null || iConfSession.getConfLockService() == null) {
            return false;
        }
        return iConfSession.getConfLockService().getLockStatus() == ConfInfo.LockStatus.LOCK;
    }

    public static void showErrorDialog(final Context context, ErrorInfo errorInfo, String str, final Runnable runnable) {
        showErrorDialogWithButton(context, errorInfo, str, null, runnable, false);
    }

    /**
     * Server tips win over the passed message when they are non-empty. For example, tips "Room
     * full" with message "Failed" shows "Room full", while a null errorInfo shows "Failed". The
     * dialog is not cancelable, so the runnable runs only from the positive button. The Activity
     * casts below throw ClassCastException for a non-Activity context when delayIfHidden is true.
     */
    public static void showErrorDialogWithButton(final Context context, ErrorInfo errorInfo, String message, String buttonText, final Runnable runnable, boolean delayIfHidden) {
        DebugAssert.check(context instanceof Activity, "Application context is illegal to show dialog.");
        final DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(context);
        String shownMessage = (errorInfo == null || StringUtils.isEmpty(errorInfo.tips)) ? message : errorInfo.tips;
        builder.setMessage(shownMessage).setCancelable(false).setPositiveButton(buttonText != null ? buttonText : ResourceStrings.getString(R.string.dt_common_i_know), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                builder.dismiss();
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
        // With delayIfHidden false the dialog is shown regardless of activity state. Otherwise it
        // appears only if the activity is active now or at the single 200 ms retry, and it is
        // dropped if the activity is still inactive then.
        if (!delayIfHidden || AppUtils.isActivityActive((Activity) context)) {
            builder.show();
        } else {
            // retry once shortly after, in case the activity is not yet in front
            MainHandler.getInstance().postDelayed(new Runnable() {
                public final void run() {
                    if (AppUtils.isActivityActive((Activity) context)) {
                        builder.show();
                    }
                }
            }, 200);
        }
    }

    /**
     * Resolves the resource text first, but non-empty errorInfo tips still take precedence over
     * it.
     */
    public static void showErrorDialogForCode(Context context, ErrorInfo errorInfo, int resId, Runnable runnable) {
        showErrorDialog(context, errorInfo, ResourceStrings.getString(resId), runnable);
    }

    /**
     * Returns true only when RemoteConfigDialog reports it handled the error. The result is false
     * for null inputs and for every code other than 55001 and 66001; codes are compared as strings
     * through String.valueOf. When the given context is not an active Activity, the lifecycle
     * monitor's foreground top activity is used instead, and this may be null.
     */
    public static boolean showRemoteConfigDialog(Context context, ErrorInfo errorInfo, Runnable runnable, Runnable secondRunnable) {
        if (context == null || errorInfo == null) {
            return false;
        }
        if (!("55001".equals(String.valueOf(errorInfo.code)) || "66001".equals(String.valueOf(errorInfo.code)))) {
            return false;
        }
        boolean isActive = (context instanceof Activity) && AppUtils.isActivityActive((Activity) context);
        if (!isActive) {
            LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
            context = lifecycleMonitor == null ? null : lifecycleMonitor.getForegroundTopActivity();
        }
        // The dialog content comes from errorInfo.detail, and both runnables are passed through
        // for the dialog to invoke.
        return RemoteConfigDialog.showIfNeeded(context, new RemoteDialogConfig(errorInfo.detail), runnable, secondRunnable);
    }

    /**
     * The local fallback text is used when there are no tips or when the code is 408. For example,
     * code 408 with tips "x" still toasts str, while code 500 with tips "x" toasts "x".
     */
    public static void showErrorToast(ErrorInfo errorInfo, String str) {
        if (errorInfo == null || StringUtils.isEmpty(errorInfo.tips) || StringUtils.isEqual(String.valueOf(errorInfo.code), "408")) {
            ToastManager.Holder.getInstance().show(str);
        } else {
            ToastManager.Holder.getInstance().show(errorInfo.tips);
        }
    }

    public static void showErrorToastForCode(ErrorInfo errorInfo, int resId) {
        showErrorToast(errorInfo, ResourceStrings.getString(resId));
    }

    public static boolean isBizType2Conf(IConfSession iConfSession) {
        if (iConfSession == null || iConfSession.getConfInfo() == null) {
            return false;
        }
        // Biz type "2" may come from the server conf info or from a local "localBiz" override, so
        // a session marked locally counts before its info says so. Matching is exact-case here,
        // unlike isBizType2Intent.
        return "2".equals(iConfSession.getConfInfo().bizType) || TextUtils.equals(iConfSession.getLocalExtension().get("localBiz"), "2");
    }

    public static boolean isBizType2Intent(CreateConfIntent createConfIntent) {
        // Uses a case-insensitive match, so "2" is the only accepted value, and a null intent
        // gives false.
        return createConfIntent != null && "2".equalsIgnoreCase(createConfIntent.bizType);
    }

    public static boolean isSpecialConf(IConfSession iConfSession) {
        return iConfSession != null && iConfSession.getConfInfo() != null && iConfSession.getConfInfo().isSpecialConf();
    }

    /**
     * Only VideoConf can be a voice call. "audio_talk" and "cloud_call" always qualify, while
     * "voice_ding" qualifies only when the engine gray switch VOICE_DING_SWITCH_TO_MCS is on. For
     * example, VideoTalk with "audio_talk" gives false.
     */
    public static boolean isVoiceCallConf(ConfType confType, String str) {
        if (confType != ConfType.VideoConf) {
            return false;
        }
        return StringUtils.isEqual(str, "audio_talk") || StringUtils.isEqual(str, "cloud_call") || (StringUtils.isEqual(str, "voice_ding") && ConfEngine.Holder.getInstance().getEngineConfig().getProperty(EngineConfig.GrayKey.VOICE_DING_SWITCH_TO_MCS));
    }

    public static boolean isSpecialTalkConf(IConfSession iConfSession) {
        return iConfSession != null && iConfSession.getConfInfo() != null && iConfSession.getConfInfo().isSpecialTalk();
    }

    /**
     * Any VideoTalk counts regardless of biz type. VideoConf counts only with biz type
     * "single_talk".
     */
    public static boolean isSingleTalk(ConfType confType, String str) {
        if (confType == ConfType.VideoTalk) {
            return true;
        }
        return confType == ConfType.VideoConf && StringUtils.isEqual(str, "single_talk");
    }

    public static boolean isTalkOrSpecialConf(IConfSession iConfSession) {
        return isSpecialTalkConf(iConfSession) || isSpecialConf(iConfSession);
    }

    public static boolean isTalkType(ConfType confType, String str) {
        // For example, VideoConf with "cloud_call" is true through the voice-call check, and
        // VideoTalk with any biz type is true through the single-talk check.
        return isSingleTalk(confType, str) || isVoiceCallConf(confType, str);
    }

    public static boolean isSharedConf(IConfSession iConfSession) {
        return iConfSession != null && iConfSession.getConfInfo() != null && iConfSession.getConfInfo().isShared();
    }

    public static boolean isAudioConf(ConfType confType, String str) {
        return confType == ConfType.VideoConf && StringUtils.isEqual(str, "audio_conf");
    }

    public static boolean isUnifyUi(IConfSession iConfSession) {
        // The shared check runs first, so the remote extension is read only on a non-null session
        // with info. The flag must be exactly "1".
        if (!isSharedConf(iConfSession)) {
            return false;
        }
        return "1".equals(iConfSession.getRemoteExtension().get("useUnifyUI"));
    }

    private static boolean isCloudCall(ConfType confType, String str) {
        return confType == ConfType.VideoConf && StringUtils.isEqual(str, "cloud_call");
    }

    public static boolean isOpenConf(IConfSession iConfSession) {
        return iConfSession != null && iConfSession.getConfInfo() != null && iConfSession.getConfInfo().isOpen();
    }

    public static boolean isVideoConfType(String str) {
        // A null or empty biz type counts as video conf, so an absent type defaults to video.
        return StringUtils.isEmpty(str) || StringUtils.isEqual(str, "video_conf");
    }

    public static boolean isPrivateConf(IConfSession iConfSession) {
        return iConfSession != null && iConfSession.getConfInfo() != null && iConfSession.getConfInfo().isPrivate();
    }

    /**
     * Applies the same voice_ding rule as isVoiceCallConf, but reads the type and biz type from
     * the session's own info.
     */
    public static boolean isVoiceDingMcsConf(IConfSession iConfSession) {
        boolean result = false;
        if (iConfSession == null || iConfSession.getConfInfo() == null) {
            return false;
        }
        ConfInfo confInfo = iConfSession.getConfInfo();
        if (ConfEngine.Holder.getInstance().getEngineConfig().getProperty(EngineConfig.GrayKey.VOICE_DING_SWITCH_TO_MCS) && confInfo.confType == ConfType.VideoConf && StringUtils.isEqual(confInfo.bizType, "voice_ding")) {
            result = true;
        }
        return result;
    }

    private static boolean isVoiceDingType(ConfType confType, String str) {
        if (!ConfEngine.Holder.getInstance().getEngineConfig().getProperty(EngineConfig.GrayKey.VOICE_DING_SWITCH_TO_MCS)) {
            return false;
        }
        return confType == ConfType.VideoConf && StringUtils.isEqual(str, "voice_ding");
    }

    public static boolean isSharedOrOpenConf(IConfSession iConfSession) {
        return isSharedConf(iConfSession) || isOpenConf(iConfSession);
    }

    public static boolean isAudioConfType(String str) {
        // A null type counts as audio here while an empty string does not. Note that
        // isVideoConfType also returns true for null.
        return StringUtils.isEqual(str, "audio_conf") || str == null;
    }

    public static boolean isCallingSession(IConfSession iConfSession) {
        // State values are compared as the strings "3" and "5", and only open confs qualify.
        String state = ConfSessionState.getState(iConfSession);
        return isOpenConf(iConfSession) && ("3".equals(state) || "5".equals(state));
    }

    public static boolean hasScreenSharingMember(IConfSession iConfSession) {
        // Searches for another member: self is excluded, and the member must be Active and
        // publishing a screen. getMember returns the match or null.
        return iConfSession != null && iConfSession.getMember(new Filter() {
            public final boolean filter(Object obj) {
                ConfMember confMember = (ConfMember) obj;
                return (confMember == null || confMember.isSelf() || confMember.getAttendState() != ConfMember.AttendState.Active || confMember.getPublishState() != ConfMember.PublishState.ScreenPublished) ? false : true;
            }
        }) != null;
    }

    public static String getScreenSharerNick(IConfSession iConfSession) {
        if (iConfSession == null) {
            return "";
        }
        // Unlike hasScreenSharingMember this filter does not exclude self, so the local user's
        // nick can be returned. The result is an empty string when no member is sharing.
        ConfMember member = iConfSession.getMember(new Filter() {
            public final boolean filter(Object obj) {
                ConfMember confMember = (ConfMember) obj;
                return confMember != null && confMember.getAttendState() == ConfMember.AttendState.Active && confMember.getPublishState() == ConfMember.PublishState.ScreenPublished;
            }
        });
        return member == null ? "" : member.getAgent().userNick;
    }

    public static boolean isAbnormalEndA(IConfSession iConfSession) {
        // True when the ended code is one of 65486, 65485, 65480 or 15481; a null session gives
        // false.
        return iConfSession != null && (iConfSession.getEndedCode() == 65486 || iConfSession.getEndedCode() == 65485 || iConfSession.getEndedCode() == 65480 || iConfSession.getEndedCode() == 15481);
    }

    public static boolean isEndedCode65602(IConfSession iConfSession) {
        return iConfSession != null && iConfSession.getEndedCode() == 65602;
    }

    public static boolean isEndedCodeB(IConfSession iConfSession) {
        // Code 65602 is also matched by isEndedCode65602, so both methods return true for it.
        return iConfSession != null && (iConfSession.getEndedCode() == 23 || iConfSession.getEndedCode() == 65602);
    }

    public static boolean isEndedCodeC(IConfSession iConfSession) {
        return iConfSession != null && (iConfSession.getEndedCode() == 10011 || iConfSession.getEndedCode() == 10012);
    }

    public static boolean isEndedCode15488(IConfSession iConfSession) {
        return iConfSession != null && iConfSession.getEndedCode() == 15488;
    }

    public static boolean isEndedCode15487(IConfSession iConfSession) {
        return iConfSession != null && iConfSession.getEndedCode() == 15487;
    }

    public static boolean isConfActivityShown(IConfSession iConfSession) {
        // The flag is stored as the string "true"; any other value, or no entry, gives false.
        return iConfSession != null && "true".equals(iConfSession.getLocalExtension().get("conf_activity_showed"));
    }

    public static void unmuteAll(IConfSession iConfSession) {
        if (iConfSession != null) {
            ControlService controlService = iConfSession.getAPI(ControlService.class);
            if (controlService != null) {
                // Passes a null callback, so the outcome of the request is not observed. A session
                // without ControlService does nothing.
                controlService.muteAll(false, null);
            }
        }
    }

    public static void muteAll(IConfSession iConfSession) {
        if (iConfSession != null) {
            ControlService controlService = iConfSession.getAPI(ControlService.class);
            if (controlService != null) {
                controlService.muteAll(true, null);
            }
        }
    }

    public static boolean isSpecialState(IConfSession iConfSession) {
        return iConfSession != null && iConfSession.getConfInfo() != null && ConfStateChecker.isSpecialState(iConfSession.getConfInfo().status);
    }

    public static boolean isSelfHost(IConfSession iConfSession) {
        return isSelfHostOf(iConfSession, false);
    }

    public static boolean isSelfHostOf(IConfSession iConfSession, boolean strict) {
        // isSelfHost delegates here with strict false. A missing self member gives false.
        return iConfSession != null && iConfSession.getSelf() != null && iConfSession.getSelf().isHost(strict);
    }

    public static String getDurationText(IConfSession iConfSession) {
        if (iConfSession == null) {
            return null;
        }
        // Converts milliseconds to whole seconds by truncation, so 65 999 ms formats as 65 s. A
        // null session returns null rather than text.
        return DurationFormatter.format((int) (getConfDuration(iConfSession) / 1000));
    }

    /**
     * Returns elapsed milliseconds, or 0 when no join time is known. For example, join time 1 000
     * 000 with server now 1 065 000 gives 65 000.
     */
    public static long getConfDuration(IConfSession iConfSession) {
        long duration = 0;
        if (iConfSession == null) {
            return 0;
        }
        long joinTime;
        // A feature flag picks the source. It is either the locally stored "k_join_time", parsed
        // with a default of 0, or the server start time from conf info, which is 0 when info is
        // missing.
        if (ConfFeatureFlags.isLocalJoinTimeEnabled()) {
            joinTime = LongUtils.parse(iConfSession.getLocalExtension().get("k_join_time"), 0);
        } else {
            joinTime = iConfSession.getConfInfo() != null ? iConfSession.getConfInfo().startTime : 0;
        }
        if (joinTime > 0) {
            duration = ServerClock.now() - joinTime;
        }
        return duration;
    }

    public static boolean isVoipToPstnStart(IConfSession iConfSession) {
        // True only when "k_start_source" equals "conf_voip_to_pstn".
        return (iConfSession == null || iConfSession.getLocalExtension() == null || !"conf_voip_to_pstn".equals(iConfSession.getLocalExtension().get("k_start_source"))) ? false : true;
    }

    /**
     * Only the host can be alone. The count covers Active members including self, so 1 or 0 means
     * alone. A flag chooses between the shared counting helper and a local Active filter, and a
     * null member list gives false.
     */
    public static boolean isHostAlone(IConfSession iConfSession) {
        if (iConfSession == null || !iConfSession.getSelf().isHost()) {
            return false;
        }
        if (ConfFeatureFlags.isActiveCountOptEnabled()) {
            return MemberRoleUtils.getActiveMemberCount(iConfSession) <= 1;
        } else {
            List<ConfMember> memberList = iConfSession.getMemberList(new Filter() {
                public final boolean filter(Object obj) {
                    ConfMember confMember = (ConfMember) obj;
                    return confMember != null && confMember.getAttendState() == ConfMember.AttendState.Active;
                }
            });
            return memberList != null && memberList.size() <= 1;
        }
    }

    public static String getConfTypeString(IConfSession iConfSession) {
        // Defaults to "video_conf" when the session or its info is missing.
        return (iConfSession == null || iConfSession.getConfInfo() == null) ? "video_conf" : getConfTypeName(iConfSession.getConfType(), iConfSession.getConfInfo().bizType);
    }

    /**
     * Checks run in order and the first match wins. For example, VideoTalk with "audio_talk" fails
     * the voice-call check because it is not VideoConf, then matches single talk and returns
     * "video_talk". VideoConf with "cloud_call" matches the voice-call check first and returns
     * "audio_talk".
     */
    public static String getConfTypeName(ConfType confType, String str) {
        if (isVoiceCallConf(confType, str)) {
            return "audio_talk";
        }
        if (isSingleTalk(confType, str)) {
            return "video_talk";
        }
        if (isAudioConf(confType, str)) {
            return "audio_conf";
        }
        if (isCloudCall(confType, str)) {
            return "cloud_call";
        }
        if (isVoiceDingType(confType, str)) {
            return "voice_ding";
        }
        // "class_room" is matched on the biz type alone, whatever the conf type.
        if ("class_room".equals(str)) {
            return "class_room";
        }
        return "video_conf";
    }

    public static String getPageName(IConfSession iConfSession) {
        // For example, a VideoTalk session returns "page_video_talk" and a null session returns
        // "page_null".
        return iConfSession == null ? "page_null" : "page_" + getConfTypeString(iConfSession);
    }

    public static int getIncomingResId() {
        return R.raw.incoming;
    }

    public static int getIncomingIconId() {
        return R.raw.incoming;
    }

    public static void copyInfoToIntent(JoinConfIntent joinConfIntent, MoziConfInfoObject moziConfInfoObject) {
        // Nothing is copied when either argument is null. confType is not copied, so the intent
        // keeps whatever value it already had.
        if (moziConfInfoObject != null && joinConfIntent != null) {
            joinConfIntent.confId = moziConfInfoObject.confId;
            joinConfIntent.bizType = moziConfInfoObject.bizType;
            joinConfIntent.confTitle = moziConfInfoObject.title;
            joinConfIntent.callerId = moziConfInfoObject.callerId;
            joinConfIntent.extInfo = moziConfInfoObject.extInfo;
            joinConfIntent.roomCode = moziConfInfoObject.roomCode;
            joinConfIntent.activeConfMembers = moziConfInfoObject.activeConfMembers;
        }
    }

    /**
     * Mic and camera presets are the inverse of the close flags; for example, closeMic true sets
     * the mic closed. They are applied only when the request has a preset, and the conf type
     * string is parsed through ConfType.parse.
     */
    public static JoinConfRequest buildJoinRequest(JoinConfIntent joinConfIntent) {
        if (joinConfIntent == null) {
            return null;
        }
        JoinConfRequest joinConfRequest = new JoinConfRequest(joinConfIntent.confId, ConfType.parse(joinConfIntent.confType), joinConfIntent.bizType, joinConfIntent.confTitle, joinConfIntent.callerId);
        if (joinConfRequest.getPreset() != null) {
            joinConfRequest.getPreset().setMicOpen(!joinConfIntent.closeMic);
            joinConfRequest.getPreset().setCameraOpen(!joinConfIntent.closeCamera);
        }
        joinConfRequest.setExtInfo(joinConfIntent.extInfo);
        return joinConfRequest;
    }

    /**
     * On the main thread the runnable runs inline before returning. From any other thread it is
     * posted and runs later, asynchronously to the caller.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            MainHandler.getInstance().post(runnable);
        }
    }

    public static boolean isClassRoom(String str) {
        return "class_room".equals(str);
    }

    @Deprecated
    public static List<ConfMember> getActiveMembers(IConfSession iConfSession) {
        // Returns a fresh empty list for a null session. Otherwise only Active members are
        // included, so Inviting members are left out, unlike getActiveMemberFilter.
        if (iConfSession == null) {
            return new ArrayList<>();
        }
        return iConfSession.getMemberList(new Filter() {
            public final boolean filter(Object obj) {
                ConfMember confMember = (ConfMember) obj;
                return confMember != null && confMember.getAttendState() == ConfMember.AttendState.Active;
            }
        });
    }

    /**
     * The title falls back in order: conf title, caller nick, contact profile nick for callerId,
     * then caller number. callType then picks the format. For example, nick "Ann" with callType 1
     * gives "Ann" plus the telephone suffix. Any other callType formats the host title with "Ann".
     * With no name at all, callType 1 gives the conference title string.
     */
    public static String getRecordTitle(ConfRecordItem confRecordItem) {
        if (confRecordItem == null) {
            return "";
        }
        if (!TextUtils.isEmpty(confRecordItem.mConfTitle)) {
            return confRecordItem.mConfTitle;
        }
        String str = confRecordItem.callerNick;
        if (TextUtils.isEmpty(str)) {
            long callerId = confRecordItem.callerId;
            UserProfileObject profile = ContactInterface.getInstance().getUserProfile(callerId);
            if (profile != null) {
                str = profile.nick;
            }
        }
        if (TextUtils.isEmpty(str)) {
            str = confRecordItem.callerNumber;
        }
        if (TextUtils.isEmpty(str)) {
            if (confRecordItem.callType == 1) {
                return AppContext.getInstance().getContext().getString(R.string.act_title_conference);
            }
            return AppContext.getInstance().getContext().getString(R.string.dt_common_meetings);
        } else if (confRecordItem.callType == 1) {
            return StringUtils.concat(new String[]{str, AppContext.getInstance().getContext().getString(R.string.dt_conf_history_telephone_title)});
        } else {
            return AppContext.getInstance().getContext().getString(R.string.dt_conf_default_host_title, str);
        }
    }

    public static CreateConfRequest buildCreateRequest(CreateConfIntent createConfIntent) {
        if (createConfIntent == null) {
            return null;
        }
        CreateConfRequest createConfRequest = new CreateConfRequest(ConfType.parse(createConfIntent.confType));
        // The camera is forced closed only when the create-camera-open flag is off and a preset
        // exists.
        if (!(ConfFeatureFlags.isCreateCameraOpenEnabled() || createConfRequest.getPreset() == null)) {
            createConfRequest.getPreset().setCameraOpen(false);
        }
        createConfRequest.setBizType(createConfIntent.bizType);
        if (StringUtils.isEmpty(createConfIntent.confTitle)) {
            // An empty title is replaced by a default built from the conf type, biz type and ext
            // info.
            createConfRequest.setConfTitle(MemberStatusText.getDefaultTitle(ConfType.parse(createConfIntent.confType), createConfIntent.bizType, createConfIntent.extInfo));
        } else {
            createConfRequest.setConfTitle(createConfIntent.confTitle);
        }
        if (!TextUtils.isEmpty(createConfIntent.fromCid)) {
            createConfRequest.setConversationId(createConfIntent.fromCid);
        }
        createConfRequest.setExtInfo(createConfIntent.extInfo);
        createConfRequest.setLicense(ConfLicenseUtils.fromRoom(createConfIntent.room));
        // Callee ids are sent as strings and null entries are skipped. For example, [1001, null,
        // 1002] adds "1001" and "1002".
        for (Long l : createConfIntent.calleeList) {
            if (l != null) {
                createConfRequest.addCallee(String.valueOf(l));
            }
        }
        createConfRequest.setRtcMode(createConfIntent.rtcMode);
        return createConfRequest;
    }

    public static void setSpeedMode(IConfSession iConfSession, boolean enable, String cause) {
        // Acts only when speed mode is available and the stored flag differs from enable, so
        // repeated calls with the same value do nothing. A missing entry parses as false, so
        // disabling on a fresh session is a no-op.
        if (isSpeedModeAvailable(iConfSession) && Boolean.parseBoolean(iConfSession.getLocalExtension().get("video_conf_speed_mode")) != enable) {
            if (enable) {
                // Enabling first closes the local camera, then turns member camera video off;
                // disabling turns it back on. The cause is stored next to the new flag value.
                iConfSession.toggleCamera(false, ConfMember.StateCause.Rule);
            }
            iConfSession.toggleMemberVideo(null, !enable, "camera", ConfMember.StateCause.Rule);
            iConfSession.getLocalExtension().put("k_cause_speed_mode", cause);
            iConfSession.getLocalExtension().put("video_conf_speed_mode", String.valueOf(enable));
        }
    }

    private static boolean isSpeedModeAvailable(IConfSession iConfSession) {
        // Speed mode is available for open confs, for special talks when the talk speed mode flag
        // is on, and for shared confs that use the unified UI.
        return isOpenConf(iConfSession) || ((isSpecialTalkConf(iConfSession) && ConfFeatureFlags.isTalkSpeedModeEnabled()) || (isSharedConf(iConfSession) && isUnifyUi(iConfSession)));
    }

    public static boolean isSpeedModeEnabled(IConfSession iConfSession) {
        return isSpeedModeAvailable(iConfSession) && Boolean.parseBoolean(iConfSession.getLocalExtension().get("video_conf_speed_mode"));
    }

    public static boolean isMicCameraToastDisabled() {
        // Defaults to true when the remote config has no value.
        return GaeaConfigInterface.getBoolean(GaeaConfigInterface.getInstance(), "conf", "disable_mic_and_camera_status_toast", true);
    }

    /**
     * Records the create time, activates the blank session, then on success calls onActivated,
     * enables publishing, adds ext info and makes the call. A null callback is allowed. A null
     * session is only logged and no callback fires.
     */
    public static void activateAndMakeCall(final Activity activity, final IConfSession iConfSession, final CreateConfRequest createConfRequest, final ConfActionCallback callback) {
        if (iConfSession == null) {
            DDLog.error("ConfUtils", "activateAndMakeCall blankConf null");
            return;
        }
        // elapsedRealtime is milliseconds since boot, so the stored value is monotonic and
        // unaffected by wall-clock changes.
        iConfSession.getLocalExtension().put("conf_user_create_time", String.valueOf(SystemClock.elapsedRealtime()));
        ConfEngine.Holder.getInstance().activateBlankConf(iConfSession, new DDCallback() {
            public final void onSuccess(Object obj) {
                DDLog.info("ConfUtils", "activateAndMakeCall activateBlankConf success");
                if (callback != null) {
                    callback.onActivated();
                }
                iConfSession.enablePublish(true);
                // The ext info must be added before makeCall sends the request. The mute type
                // comes from preferences with a default of 6 and is added only when the session
                // gray key is on and the conf is shared or open.
                if (iConfSession.getSessionConfig().getProperty(SessionConfig.GrayKey.ENABLE_CONF_AUTO_MUTE) && ConfUtils.isSharedOrOpenConf(iConfSession)) {
                    createConfRequest.putExtInfo("mute_on_join", String.valueOf(PreferenceUtils.getInt("member_attend_conf_auto_mute_type", 6)));
                }
                if (ConfUtils.isSharedOrOpenConf(iConfSession)) {
                    createConfRequest.putExtInfo("hide_attendance_remind", AttendanceRemindSettings.toExtValue(AttendanceRemindSettings.load()));
                }
                iConfSession.makeCall(createConfRequest, new DDCallback() {
                    public final void onSuccess(Object obj) {
                        DDLog.info("ConfUtils", "activateAndMakeCall makeCall success");
                        if (callback != null) {
                            callback.onSuccess(obj);
                        }
                    }

                    public final void onFail(ErrorInfo errorInfo) {
                        DDLog.error("ConfUtils", StringUtils.concat(new String[]{"activateAndMakeCall makeCall fail ", ErrorInfo.describe(errorInfo)}));
                        // With the new-failure-flow flag on, no dialog is shown and the session is
                        // not terminated here; only the callback learns of the failure.
                        if (!ConfFeatureFlags.isNewFailureFlowEnabled()) {
                            showFailureAndTerminate(activity, iConfSession, errorInfo, null);
                        }
                        if (callback != null) {
                            callback.onFail(errorInfo);
                        }
                    }
                });
            }

            public final void onFail(ErrorInfo errorInfo) {
                DDLog.error("ConfUtils", StringUtils.concat(new String[]{"activateAndMakeCall activateBlankConf fail ", ErrorInfo.describe(errorInfo)}));
                if (!ConfFeatureFlags.isNewFailureFlowEnabled()) {
                    showFailureAndTerminate(activity, iConfSession, errorInfo, null);
                }
                if (callback != null) {
                    callback.onFail(errorInfo);
                }
            }
        });
    }

    /**
     * Join counterpart of activateAndMakeCall. It records the join time and adds no ext info. With
     * the new-failure-flow flag off, a failure leaves the session through LeaveConfRunnable
     * instead of terminating it.
     */
    public static void activateAndJoinConf(final Activity activity, final IConfSession iConfSession, final JoinConfRequest joinConfRequest, final ConfActionCallback callback) {
        if (iConfSession == null) {
            DDLog.error("ConfUtils", "activateAndJoinConf blankConf null");
            return;
        }
        iConfSession.getLocalExtension().put("conf_user_join_time", String.valueOf(SystemClock.elapsedRealtime()));
        ConfEngine.Holder.getInstance().activateBlankConf(iConfSession, new DDCallback() {
            public final void onSuccess(Object obj) {
                DDLog.info("ConfUtils", "activateAndJoinConf activateBlankConf success");
                if (callback != null) {
                    callback.onActivated();
                }
                iConfSession.enablePublish(true);
                iConfSession.join(joinConfRequest, new DDCallback() {
                    public final void onSuccess(Object obj) {
                        DDLog.info("ConfUtils", "activateAndJoinConf join success");
                        if (callback != null) {
                            callback.onSuccess(obj);
                        }
                    }

                    public final void onFail(ErrorInfo errorInfo) {
                        Runnable leaveConfRunnable;
                        DDLog.error("ConfUtils", StringUtils.concat(new String[]{"activateAndJoinConf join fail ", ErrorInfo.describe(errorInfo)}));
                        if (!ConfFeatureFlags.isNewFailureFlowEnabled()) {
                            leaveConfRunnable = new LeaveConfRunnable(iConfSession, activity);
                            // If the activity is no longer valid, the session is left immediately
                            // with no UI. Otherwise the failure dialog runs the same runnable once
                            // it is dismissed.
                            if (!AppUtils.isActivityValid(activity)) {
                                leaveConfRunnable.run();
                            } else if (!ConfFeatureFlags.isNewFailureFlowEnabled() || !showRemoteConfigDialog(activity, errorInfo, leaveConfRunnable, leaveConfRunnable)) {
                                showJoinFailDialog(activity, errorInfo, leaveConfRunnable);
                            }
                        }
                        if (callback != null) {
                            callback.onFail(errorInfo);
                        }
                    }
                });
            }

            public final void onFail(ErrorInfo errorInfo) {
                Runnable leaveConfRunnable;
                DDLog.error("ConfUtils", StringUtils.concat(new String[]{"activateAndJoinConf activateBlankConf fail ", ErrorInfo.describe(errorInfo)}));
                if (!ConfFeatureFlags.isNewFailureFlowEnabled()) {
                    leaveConfRunnable = new LeaveConfRunnable(iConfSession, activity);
                    // Activation failure takes the same path as join failure: leave at once when
                    // the activity is invalid, otherwise leave after the dialog is dismissed.
                    if (!AppUtils.isActivityValid(activity)) {
                        leaveConfRunnable.run();
                    } else if (!ConfFeatureFlags.isNewFailureFlowEnabled() || !showRemoteConfigDialog(activity, errorInfo, leaveConfRunnable, leaveConfRunnable)) {
                        showJoinFailDialog(activity, errorInfo, leaveConfRunnable);
                    }
                }
                if (callback != null) {
                    callback.onFail(errorInfo);
                }
            }
        });
    }

    // Shows the failure to the user, then ends the trace step, terminates the session and closes the activity.
    private static void showFailureAndTerminate(final Activity activity, final IConfSession iConfSession, ErrorInfo errorInfo, final ConfTrace.Step traceStep) {
        Runnable terminateRunnable = new Runnable() {
            public final void run() {
                if (traceStep != null) {
                    traceStep.end();
                }
                if (iConfSession != null) {
                    iConfSession.terminate(10007);
                }
                if (AppUtils.isActivityValid(activity)) {
                    activity.finish();
                }
            }
        };
        // Picks the UI. An invalid activity terminates at once. The remote config dialog handles
        // codes 55001 and 66001. A null session, or the LIMIT_FAST_RPC_LOCALLY key being off, uses
        // the join-fail dialog. Otherwise an error dialog with a type-specific message is shown.
        if (!AppUtils.isActivityValid(activity)) {
            terminateRunnable.run();
        } else if (!showRemoteConfigDialog(activity, errorInfo, terminateRunnable, terminateRunnable)) {
            if (iConfSession == null || !ConfEngine.Holder.getInstance().getEngineConfig().getProperty(EngineConfig.GrayKey.LIMIT_FAST_RPC_LOCALLY)) {
                showJoinFailDialog(activity, errorInfo, terminateRunnable);
                return;
            }
            int failTextId = R.string.conf_txt_video_action_fail_toast;
            // Stored failure tips come first. Without them the text is chosen by conf kind,
            // checked in the order private, open, then talk or special, and the generic video
            // action failure text is the default.
            String message = MemberStatusText.getFailureTips(iConfSession);
            if (TextUtils.isEmpty(message)) {
                if (isPrivateConf(iConfSession)) {
                    failTextId = R.string.dt_conf_pstn_create_failed;
                } else if (isOpenConf(iConfSession)) {
                    failTextId = R.string.conf_txt_create_failed_toast;
                } else if (isTalkOrSpecialConf(iConfSession)) {
                    failTextId = R.string.dt_mozi_make_call_failed_tips;
                }
                message = ResourceStrings.getString(failTextId);
            }
            showErrorDialogWithButton(activity, errorInfo, message, 50413 == iConfSession.getEndedCode() ? ResourceStrings.getString(R.string.dt_conf_exit_and_retry) : ResourceStrings.getString(R.string.dt_common_i_know), terminateRunnable, true);
        }
    }

    private static void showJoinFailDialog(final Activity activity, ErrorInfo errorInfo, final Runnable runnable) {
        if (AppUtils.isActivityActive(activity)) {
            final DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(activity);
            boolean hasTips = errorInfo != null && !StringUtils.isEmpty(errorInfo.tips);
            String message = hasTips ? errorInfo.tips : ResourceStrings.getString(R.string.dt_conf_join_connect_fail_tips);
            int buttonTextId = R.string.dt_conf_exit_and_retry;
            if (ConfFeatureFlags.isEndedCodeTipsEnabled() && hasTips) {
                buttonTextId = R.string.dt_common_i_know;
            }
            builder.setMessage(message).setCancelable(false).setTitle(R.string.dt_conf_join_connect_fail).setPositiveButton(buttonTextId, new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int which) {
                    builder.dismiss();
                }
            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                public final void onDismiss(DialogInterface dialogInterface) {
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            });
            builder.show();
            return;
        }
        showErrorToastForCode(errorInfo, R.string.dt_conf_join_connect_fail_tips);
        runnable.run();
    }

    /**
     * Begins a trace step, and the terminate runnable ends it. The error code, message and tips
     * are rebuilt from three local extension keys.
     */
    public static void showJoinConfFailureTips(Activity activity, IConfSession iConfSession) {
        ConfTrace.Step step;
        ConfTrace trace = ConfTrace.of(iConfSession);
        if (trace != null) {
            step = trace.beginStep("showJoinConfFailureTips end dialog");
        } else {
            step = null;
        }
        ErrorInfo errorInfo = ErrorInfo.of(iConfSession.getLocalExtension().get("k_local_ext_error_code"), iConfSession.getLocalExtension().get("k_local_ext_error_message"));
        errorInfo.tips = iConfSession.getLocalExtension().get("k_local_ext_error_tips");
        if (ConfFeatureFlags.isEndedCodeTipsEnabled()) {
            String str = null;
            // Only these codes replace the tips; other codes keep the stored tips. Code 10001 and
            // codes 10007 to 10009 pick a shared/open text or a call text. 50413 gets a timeout
            // text only when LIMIT_FAST_RPC_LOCALLY is on.
            switch (iConfSession.getEndedCode()) {
                case 10001:
                    if (isSharedOrOpenConf(iConfSession)) {
                        str = ResourceStrings.getString(R.string.dt_conf_connect_out_time_alert);
                        break;
                    }
                    str = ResourceStrings.getString(R.string.dt_conf_connect_out_time_call_over_alert);
                    break;
                case 10007:
                case 10008:
                case 10009:
                    if (isSharedOrOpenConf(iConfSession)) {
                        str = ResourceStrings.getString(R.string.dt_conf_network_timeout_leave_alert);
                        break;
                    }
                    str = ResourceStrings.getString(R.string.dt_conf_connect_out_time_call_over_alert);
                    break;
                case 50413:
                    if (ConfEngine.Holder.getInstance().getEngineConfig().getProperty(EngineConfig.GrayKey.LIMIT_FAST_RPC_LOCALLY)) {
                        str = ResourceStrings.getString(R.string.dt_error_lwp_timeout);
                        break;
                    }
                    break;
            }
            if (!StringUtils.isEmpty(str)) {
                errorInfo.tips = str;
            }
        }
        showFailureAndTerminate(activity, iConfSession, errorInfo, step);
    }

    public static boolean isFlowWithoutPrePublish(IConfSession iConfSession) {
        return ConfFeatureFlags.isFlowWithoutPrePublishEnabled() || (iConfSession != null && iConfSession.getSessionConfig().getProperty(SessionConfig.GrayKey.OPT_CONF_FLOW_WITHOUT_PRE_PUBLISH));
    }

    public static boolean isNoPrePublishFailure(IConfSession iConfSession) {
        // Requires the flow without pre-publish. Codes 10001 and 10007 always qualify; 10008 and
        // 10009 need the tips flag; 10011 and 10012 need the new-failure flag; 10011 and 50413
        // need LIMIT_FAST_RPC_LOCALLY. For example, 10012 with only that last key on gives false.
        return isFlowWithoutPrePublish(iConfSession) && (iConfSession.getEndedCode() == 10001 || iConfSession.getEndedCode() == 10007 || ((ConfFeatureFlags.isEndedCodeTipsEnabled() && (iConfSession.getEndedCode() == 10008 || iConfSession.getEndedCode() == 10009)) || ((ConfFeatureFlags.isNewFailureFlowEnabled() && (iConfSession.getEndedCode() == 10011 || iConfSession.getEndedCode() == 10012)) || (ConfEngine.Holder.getInstance().getEngineConfig().getProperty(EngineConfig.GrayKey.LIMIT_FAST_RPC_LOCALLY) && (iConfSession.getEndedCode() == 10011 || iConfSession.getEndedCode() == 50413)))));
    }

    /**
     * Nothing is shown, and the callback never fires, when the activity is inactive. Positive
     * calls onSuccess(null); negative calls onFail(null) and dismisses.
     */
    public static void showCloudRecordControlDialog(Activity activity, String str, final DDCallback ddCallback) {
        if (AppUtils.isActivityActive(activity)) {
            final DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(activity);
            builder.setCancelable(false).setTitle(R.string.dt_conf_cloud_record_control_title).setMessage(str).setPositiveButton(R.string.dt_conf_cloud_record_control_pos_btn, new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int i) {
                    if (ddCallback != null) {
                        ddCallback.onSuccess(null);
                    }
                }
            }).setNegativeButton(R.string.dt_conf_cloud_record_control_neg_btn, new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int i) {
                    if (ddCallback != null) {
                        ddCallback.onFail(null);
                    }
                    builder.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Only the positive button reaches the callback; negative just dismisses, so the caller is not
     * told.
     */
    public static void showCloudRecordAbortDialog(Activity activity, String str, final DDCallback ddCallback) {
        if (AppUtils.isActivityActive(activity)) {
            final DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(activity);
            builder.setCancelable(false).setTitle(R.string.dt_conf_cloud_record_abort).setMessage(str).setPositiveButton(R.string.dt_conf_cloud_record_reopen, new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int i) {
                    if (ddCallback != null) {
                        ddCallback.onSuccess(null);
                    }
                }
            }).setNegativeButton(R.string.dt_conf_cloud_record_control_neg_btn, new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int i) {
                    builder.dismiss();
                }
            });
            builder.show();
        }
    }

    public static boolean isSessionEligible(IConfSession iConfSession) {
        return ConfSessionState.isEligible(iConfSession);
    }

    public static MoziConfInfoModel getConfInfoModel() {
        return confInfoModel;
    }

    public static void setConfInfoModel(MoziConfInfoModel moziConfInfoModel) {
        confInfoModel = moziConfInfoModel;
    }

    public static String getConfIdentifier(IConfSession iConfSession) {
        // Returns null, not an empty string, when the session or its info is missing.
        return (iConfSession == null || iConfSession.getConfInfo() == null) ? null : iConfSession.getConfInfo().confId;
    }

    public static boolean isHostTransferByLeave(String str) {
        return "host_transfer_by_host_leave".equals(str);
    }

    public static boolean isScreenPublished(ConfMember confMember) {
        if (confMember == null) {
            return false;
        }
        return confMember.getPublishState() == ConfMember.PublishState.ScreenPublished;
    }

    /**
     * The notification factory builds the notification from the application context each time the
     * screencast asks for one. A session without ScreencastService does nothing.
     */
    public static void startScreenCast(final IConfSession iConfSession, Intent intent) {
        if (iConfSession != null) {
            ScreenCaster.Params params = new ScreenCaster.Params();
            params.intent = intent;
            params.notificationFactory = new NotificationFactory() {
                public final Notification createScreenCastNotification() {
                    return ScreenCastNotifications.create(AppContext.getInstance().getContext(), iConfSession);
                }
            };
            ScreencastService screencastService = iConfSession.getScreencastService();
            if (screencastService != null) {
                screencastService.startScreenCast(params, new DDCallback() {
                    public final void onSuccess(Object obj) {
                        // Audio sharing is attempted only after casting starts, and only when the
                        // session supports it, it is not disabled by flag, and the user preference
                        // "open_audio_share" (default false) is set. Its failure only shows a
                        // toast.
                        if (ConfSessionState.isAudioShareSupported(iConfSession) && !ConfFeatureFlags.isAudioShareDisabled() && PreferenceUtils.getBoolean("open_audio_share", false)) {
                            iConfSession.getScreencastService().enableAudioShare(new DDCallback() {
                                public final void onSuccess(Object obj) {
                                }

                                public final void onFail(ErrorInfo errorInfo) {
                                    ToastManager.Holder.getInstance().showRes(R.string.dt_conf_sharing_device_audio_fail);
                                }
                            });
                        }
                    }

                    public final void onFail(ErrorInfo errorInfo) {
                        ToastManager.Holder.getInstance().showRes(R.string.dt_conf_start_phone_screenshare_failed);
                    }
                });
            }
        }
    }

    /**
     * Reads the JSON path userIceConfig.uis.iceServerList[0]. org.json getJSONObject and
     * getJSONArray throw on a missing key, so any absent level or bad JSON is caught and returns
     * "". An empty list also returns "".
     */
    public static String getFirstIceServer(IConfSession iConfSession) {
        String str = "";
        if (iConfSession == null) {
            return str;
        }
        String confConfig = iConfSession.getConfConfig();
        if (TextUtils.isEmpty(confConfig)) {
            return str;
        }
        try {
            JSONObject iceConfig = new JSONObject(confConfig).getJSONObject("userIceConfig");
            if (iceConfig != null) {
                JSONObject uisConfig = iceConfig.getJSONObject("uis");
                if (uisConfig != null) {
                    JSONArray serverList = uisConfig.getJSONArray("iceServerList");
                    if (serverList != null && serverList.length() > 0) {
                        return serverList.getString(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Keeps members whose state is Active or Inviting; null members and null states are excluded.
     */
    public static Filter<ConfMember> getActiveMemberFilter() {
        return new Filter() {
            public final boolean filter(Object obj) {
                ConfMember confMember = (ConfMember) obj;
                return (confMember == null || ConfUtils.isInactiveState(confMember.getAttendState())) ? false : true;
            }
        };
    }

    /**
     * When the session has at most two members in its full list, or is null, any non-self member
     * passes whatever its state. This way a one-to-one peer who left still shows. Larger sessions
     * also require Active or Inviting.
     */
    public static Filter<ConfMember> getOtherMemberFilter(final IConfSession iConfSession) {
        return new Filter() {
            public final boolean filter(Object obj) {
                ConfMember confMember = (ConfMember) obj;
                boolean isOther = confMember != null && !confMember.isSelf();
                if (iConfSession == null || iConfSession.getMemberList(null).size() <= 2) {
                    return isOther;
                }
                if (!isOther || ConfUtils.isInactiveState(confMember.getAttendState())) {
                    return false;
                }
                return true;
            }
        };
    }

    public static boolean isInactiveState(ConfMember.AttendState attendState) {
        // A null state counts as inactive, so only Active and Inviting are active.
        return attendState == null || !(ConfMember.AttendState.Active == attendState || ConfMember.AttendState.Inviting == attendState);
    }

    /**
     * Returns true when connected. Otherwise it shows a dialog and returns false; the dialog uses
     * the audio text for "audio_conf" or null type and the call text for others. The context must
     * be an Activity for the dialog.
     */
    public static boolean checkNetworkAvailable(Context context, String str) {
        if (NetworkState.isConnected()) {
            return true;
        }
        if (isAudioConfType(str)) {
            showErrorDialog(context, null, ResourceStrings.getString(R.string.dt_conf_network_not_reachable_alert), null);
        } else {
            showErrorDialog(context, null, ResourceStrings.getString(R.string.dt_conference_make_call_no_net_warning), null);
        }
        return false;
    }

    public static boolean isCallingState(int i) {
        // Accepts numeric states 1, 3 and 5, while isCallingSession matches only the strings "3"
        // and "5".
        return i == 3 || i == 5 || i == 1;
    }
}
