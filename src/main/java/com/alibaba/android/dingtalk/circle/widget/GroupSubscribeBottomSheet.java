/*
 * Two static entry points build the panel through open. open stores the conversation id, the uid
 * and the current subscribed state in the fragment arguments and shows the panel under TAG.
 * onCreateView reads these back and inverts the state to choose the action. It then labels the
 * confirm button, whose click runs the server call, the event post, the listener and dismiss, in
 * that order.
 */
package com.alibaba.android.dingtalk.circle.widget;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalk.circle.profession.monitor.events.GroupSubscribeEvent;

import unnamed.CircleUpdateMonitor;
import unnamed.GroupSubscribeServer;
import unnamed.R;

/**
 * The group-subscribe panel: confirms subscribing a group conversation to a user's circle posts,
 * or unsubscribing it when it is subscribed. The change is sent to the server, posted to the
 * circle as a GroupSubscribeEvent, then handed to the caller's listener.
 */
public class GroupSubscribeBottomSheet extends BottomSheetDialogFragment {
    /**
     * Tag the sheet is shown under in the activity's fragment manager.
     */
    static final String TAG = "GroupSubscribeBottomSheet";

    /**
     * Set only through showWithListener, while show leaves it null.
     */
    private View.OnClickListener listener;

    /** For a subscribed conversation: the panel offers to unsubscribe. */
    public static void show(FragmentActivity activity, String conversationId, long uid, int status,
            int sourceType, String from) {
        // No listener is passed, so the posted event is the only notice of the change.
        open(activity, conversationId, uid, null, true);
    }

    /** For a conversation not subscribed yet: the panel offers to subscribe. */
    public static void showWithListener(FragmentActivity activity, String conversationId, long uid,
            View.OnClickListener listener, int status, int sourceType, String from) {
        open(activity, conversationId, uid, listener, false);
    }

    private static void open(FragmentActivity activity, String conversationId, long uid,
            View.OnClickListener listener, boolean subscribed) {
        GroupSubscribeBottomSheet sheet = new GroupSubscribeBottomSheet();
        Bundle args = new Bundle();
        args.putString("conversation_id", conversationId);
        args.putLong("uid", uid);
        // These keys must match the ones onCreateView reads back: conversation_id, uid and
        // subscribed.
        args.putBoolean("subscribed", subscribed);
        sheet.setArguments(args);
        sheet.listener = listener;
        // show commits the fragment, and its view is built later in onCreateView.
        sheet.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.circle_group_subscribe_sheet, container, false);
        final String conversationId = getArguments().getString("conversation_id");
        final long uid = getArguments().getLong("uid");
        // Inverts the stored state. showWithListener stores false, which gives subscribe true, and
        // show stores true, which gives an unsubscribe.
        final boolean subscribe = !getArguments().getBoolean("subscribed");
        TextView confirm = (TextView) view.findViewById(R.id.circle_group_subscribe_confirm);
        // The label follows the action: the subscribe text when subscribing and the unsubscribe
        // text otherwise.
        confirm.setText(subscribe ? R.string.dt_circle_for_group_subscribe : R.string.dt_circle_group_unsubscribe);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server call comes first. Its result, if it has one, is not used, and the
                // event below is posted right after it.
                if (subscribe) {
                    GroupSubscribeServer.subscribe(conversationId, uid);
                } else {
                    GroupSubscribeServer.unsubscribe(conversationId, uid);
                }
                // Posts the same direction and ids that went to the server, so monitor callbacks
                // see the change as a GroupSubscribeEvent.
                CircleUpdateMonitor.getInstance().post(new GroupSubscribeEvent(subscribe, uid, conversationId));
                if (listener != null) {
                    // The listener receives the confirm view itself as the clicked view.
                    listener.onClick(v);
                }
                // The sheet is dismissed last, after the server call, the event and the listener
                // have all run.
                dismiss();
            }
        });
        return view;
    }
}
