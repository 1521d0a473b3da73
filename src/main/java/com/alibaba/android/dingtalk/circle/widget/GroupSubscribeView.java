/*
 * Shows a subscribe button for a target user's posts and turns clicks into group subscription
 * actions. bindData sets the mode, uid, conversation and subscribed flag, and refreshView styles
 * or hides the view from them. In mode 1 a click opens the group chooser and hands it a
 * GroupSubscribeInjecter. When a conversation comes back in the chooser's result Intent, the
 * injecter opens the subscription sheet. In mode 2 a click opens the sheet for the bound
 * conversation. While attached, the view listens for subscribe events and shows a toast with a
 * shortcut to the new group.
 */
package com.alibaba.android.dingtalk.circle.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalk.circle.profession.monitor.ICircleUpdateMonitorCallback;
import com.alibaba.android.dingtalk.circle.profession.monitor.events.GroupSubscribeEvent;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.utils.ActivityLogicInjecter;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActionToast;
import unnamed.CircleCommonEvent;
import unnamed.CircleErrorReporter;
import unnamed.CircleSwitches;
import unnamed.CircleUpdateMonitor;
import unnamed.CircleUtils;
import unnamed.MainHandler;
import unnamed.AppUtils;
import unnamed.R;
import unnamed.ResourceStrings;
import unnamed.UTStatistics;

public class GroupSubscribeView extends LinearLayout {
    /**
     * Marker kept only in source and with no members; it labels the int parameter of bindData and
     * adds no runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupSubscribeStatus{}

    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupSubscribePageFrom{}

    // 0：隐藏；1：点击跳转选择群组；2：点击弹出群订阅面板
    private int status;

    public IconFontTextView iconView;
    public TextView textView;

    /**
     * Read only in mode 2, both by the styling and by the choice of which sheet opens.
     */
    private boolean subscribed;

    private String conversationId;
    /**
     * Starts at -1 and is checked with CircleUtils.isValidUid before any click action; update
     * events are matched against it.
     */
    private long targetUid;
    // 0：profile 页；1：video 页
    private int sourceType;
    /**
     * Set only through setFromPage; while still null, mode-1 clicks send no "from" argument.
     */
    private String fromPage;

    public GroupSubscribeView(Context context) {
        this(context, null);
    }

    public GroupSubscribeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupSubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        status = 0;
        subscribed = false;
        conversationId = null;
        targetUid = -1;

        LayoutInflater.from(getContext()).inflate(R.layout.view_group_subscribe, this, true);
        iconView = (IconFontTextView) findViewById(R.id.circle_group_subscribe_icon);
        textView = (TextView) findViewById(R.id.circle_group_subscribe_text);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击埋点
                Map<String, String> clickUTArgs = getGroupSubscribeClickUTArgs();
                // The tracking event depends on mode and sourceType, e.g. mode 2 with sourceType 1
                // sends "video_subscription". A sourceType other than 0 or 1 sends no event, but
                // the click action below still runs.
                if (status == 2) {
                    if (sourceType == 0) {
                        UTStatistics.getInstance().commitClick("profile_subscription", clickUTArgs);
                    } else if (sourceType == 1) {
                        UTStatistics.getInstance().commitClick("video_subscription", clickUTArgs);
                    }
                } else {
                    if (sourceType == 0) {
                        UTStatistics.getInstance().commitClick("follow_profile_confirm_subscription", clickUTArgs);
                    } else if (sourceType == 1) {
                        UTStatistics.getInstance().commitClick("follow_video_subscription", clickUTArgs);
                    }
                }

                // 点击事件
                if (status == 1) {
                    // 定义点击事件为跳转选择群组页面
                    if (CircleUtils.isValidUid(targetUid)) {
                        Activity activity = AppUtils.getActivity(getContext());
                        if (AppUtils.isActivityValid(activity)) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("choose_mode", 1);
                            bundle.putString("activity_identify", "Circle_group_subscribe_flag");
                            bundle.putBoolean("search_mode_enabled", true);

                            bundle.putBoolean("intent_key_only_show_my_group", false);
                            bundle.putBoolean("intent_key_group_selection_do_logic", true);
                            // The injecter travels inside the Bundle as a Serializable, so it
                            // carries only the uid, mode and fromPage values, not a reference to
                            // this view.
                            bundle.putSerializable("choose_people_from_contact_logic",
                                    new GroupSubscribeInjecter(targetUid, status, fromPage));
                            bundle.putBoolean("intent_key_show_menu_create", false);
                            bundle.putBoolean("intent_key_show_menu_guide", false);
                            bundle.putString("title", ResourceStrings.getString(
                                    R.string.dt_circle_group_subscribe_choose_group_title));
                            bundle.putBoolean("search_mode_enabled", false);
                            IMInterface.getInstance().openGroupChooser(activity, bundle);
                        }
                    }
                } else if (status == 2) {
                    // Both branches need a non-empty conversationId, a valid uid and a
                    // FragmentActivity. The subscribed case uses the plain sheet, and the
                    // unsubscribed case the listener variant with a null listener.
                    if (subscribed) {
                        if (status == 2 && !TextUtils.isEmpty(conversationId)
                                && CircleUtils.isValidUid(targetUid)) {
                            // 如果已经订阅
                            Activity activity = AppUtils.getActivity(getContext());
                            if (activity instanceof FragmentActivity) {
                                GroupSubscribeBottomSheet.show((FragmentActivity) activity, conversationId,
                                        targetUid, status, sourceType, fromPage);
                            }
                        }
                    } else {
                        // 如果没有订阅
                        if (status == 2 && !TextUtils.isEmpty(conversationId)
                                && CircleUtils.isValidUid(targetUid)) {
                            Activity activity = AppUtils.getActivity(getContext());
                            if (activity instanceof FragmentActivity) {
                                GroupSubscribeBottomSheet.showWithListener((FragmentActivity) activity,
                                        conversationId, targetUid, null, status, sourceType, fromPage);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 绑定数据
     * @param status 状态
     * @param targetUid 目标UID
     * @param conversationId 会话ID
     * @param isSubscribed 是否已订阅，status为2时有效
     */
    public final void bindData(@GroupSubscribeStatus int status,
            long targetUid, String conversationId, boolean isSubscribed) {
        this.status = status;
        // When the group-choose switch is off, mode 1 becomes 0, so bindData(1, ...) hides the
        // view instead of showing the chooser button.
        if (!CircleSwitches.isGroupSubscribeChooseEnabled() && this.status == 1) {
            this.status = 0;
        }

        this.conversationId = conversationId;
        this.targetUid = targetUid;
        this.subscribed = isSubscribed;

        // Runs on every bind, so a later bind with a new mode or subscribed flag restyles the view
        // at once.
        refreshView();
    }

    /**
     * 绑定页面数据
     *
     * @param fromPage
     *            页面标识
     * @param sourceType
     *            来源类型
     */
    public final void setFromPage(String fromPage, int sourceType) {
        this.fromPage = fromPage;
        this.sourceType = sourceType;
    }

    private void refreshView() {
        // Visibility is reset first, so a view hidden by an earlier bind shows again when rebound
        // to mode 1 or 2. Any other mode hides it.
        this.setVisibility(View.VISIBLE);
        switch (status) {
            case 2:
                refreshSubscribedState(); break;
            case 1:
                refreshDefaultState(); break;
            default:
                this.setVisibility(View.GONE); break;
        }
    }

    /**
     * 刷新订阅状态
     */
    private void refreshSubscribedState() {
        // Both branches hide the icon; only the background and label change with the subscribed
        // flag.
        if (subscribed) {
            iconView.setVisibility(GONE);
            setBackgroundResource(R.drawable.shape_group_subscribed);
            textView.setText(R.string.dt_circle_group_subscribed);
        } else {
            iconView.setVisibility(GONE);
            setBackgroundResource(R.drawable.shape_group_subscribe);
            textView.setText(R.string.dt_circle_for_group_subscribe);
        }
    }

    /**
     * 刷新默认状态
     */
    private void refreshDefaultState() {
        // Sets only the icon and label; the background set by an earlier mode-2 bind stays in
        // place.
        iconView.setVisibility(GONE);
        textView.setText(R.string.dt_circle_for_group_subscribe);
    }

    /**
     * 打开会话
     */
    private void openConversation(String conversationId, View v) {
        // An empty conversation id does nothing.
        if (!TextUtils.isEmpty(conversationId)) {
            IMInterface.getInstance().openConversation(getContext(), conversationId, (IntentRewriter) null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so events reach the view only while
        // it is attached and the monitor drops it after detach.
        CircleUpdateMonitor.getInstance().register(updateCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CircleUpdateMonitor.getInstance().unregister(updateCallback);
    }

    private ICircleUpdateMonitorCallback updateCallback = new ICircleUpdateMonitorCallback() {
        @Override
        public void onCommonEvent(final CircleCommonEvent commonEvent) {
            // Events that are not subscribe events, or that an earlier callback already consumed,
            // are ignored.
            if (!(commonEvent instanceof GroupSubscribeEvent)) {
                return;
            }

            if (commonEvent.isAbort()) {
                return;
            }

            GroupSubscribeEvent event = (GroupSubscribeEvent) commonEvent;
            // Only a subscribe event for this view's uid, while in chooser mode, produces a toast.
            if (event.isSubscribe && event.uid == targetUid) {
                if (status == 1) {
                    // The event is consumed before the activity and conversation checks. Other
                    // registered views then see it as aborted, so at most one view handles it,
                    // even when this one ends up showing nothing.
                    commonEvent.abortEventPass();

                    if (!AppUtils.isActivityValid(AppUtils.getActivity(getContext()))) {
                        return;
                    }

                    // The conversation is read only from memory; if it is not cached, no toast
                    // appears.
                    Conversation conversation = IMEngine.getIMService(ConversationService.class).getConversationFromMemory(event.conversationId);
                    if (conversation == null) {
                        return;
                    }

                    String title = conversation.title();
                    final String message;
                    // An empty title gives the generic success text. Otherwise the group's title
                    // is put into the v2 string.
                    if (TextUtils.isEmpty(title)) {
                        message = ResourceStrings.getString(R.string.dt_circle_for_group_subscribe_success);
                    } else {
                        message = getContext().getString(R.string.dt_circle_for_group_subscribe_success_v2, title);
                    }

                    final String convId = conversation.conversationId();
                    // The toast is posted to the main handler. The activity is fetched and checked
                    // again at run time, and any error is only printed.
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (getContext() != null) {
                                try {
                                    final Activity activity = AppUtils.getActivity(getContext());
                                    if (AppUtils.isActivityValid(activity)) {
                                        ActionToast.show(activity, false, message,
                                                activity.getString(R.string.dt_circle_to_see_see),
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        openConversation(convId, v);
                                                    }
                                                });
                                    }
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }

        }
    };

    /**
     * Serializable logic passed to the group chooser; doLogic turns the chosen group in the
     * chooser's result into a subscription sheet.
     */
    static class GroupSubscribeInjecter implements ActivityLogicInjecter {
        private long uid;
        private int status;
        private String from;

        public GroupSubscribeInjecter(long uid, int status, String from) {
            this.uid = uid;
            this.status = status;
            this.from = from;
        }

        /**
         * Fixed so that serialized forms of this class stay compatible across builds.
         */
        private static final long serialVersionUID = 6341523866216758513L;

        @Override
        public void onDestroy() {
        }

        @Override
        public void doLogic(final Activity activity, Object[] objects) {
            try {
                if (!AppUtils.isActivityValid(activity)) {
                    return;
                }

                // Expects the result Intent as the first argument; anything else ends the call
                // without action.
                if (objects == null || objects.length == 0 ||
                        !(objects[0] instanceof Intent)) {
                    return;
                }

                if (!(activity instanceof FragmentActivity)) {
                    return;
                }


                Intent resultIntent = (Intent) objects[0];
                // The chosen group is read from the "conversation" extra; a missing conversation
                // or one with an empty id stops here.
                Conversation conversation = (Conversation) resultIntent.getSerializableExtra("conversation");
                if (conversation == null || TextUtils.isEmpty(conversation.conversationId())) {
                    return;
                }

                // Passes sourceType 2 to the sheet, not the view's 0 or 1. The listener finishes
                // the chooser activity when the sheet reports a click, and it checks first that
                // the activity is still valid.
                GroupSubscribeBottomSheet.showWithListener((FragmentActivity) activity, conversation.conversationId(),
                        uid, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (AppUtils.isActivityValid(activity)) {
                                activity.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, this.status, 2, this.from);
            } catch (Throwable t) {
                t.printStackTrace();
                CircleErrorReporter.report();
            }
        }
    }

    /**
     * Mode 2 always reports "crowd_subscription". Other modes report fromPage when it is set and
     * an empty map otherwise.
     */
    private Map<String, String> getGroupSubscribeClickUTArgs() {
        Map<String, String> clickUTArgs = new HashMap<String, String>();
        if (status == 2) {
            clickUTArgs.put("from", "crowd_subscription");
        } else {
            if (!TextUtils.isEmpty(fromPage)) {
                clickUTArgs.put("from", fromPage);
            }
        }

        return clickUTArgs;
    }
}
