/* Stand-in for the IM module's interface: it answers from the conversation settings it holds,
 * which the IM sync (or a test) puts there, and opens the module's screens by their actions. */
package com.alibaba.android.dingtalkim.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.wukong.Callback;

import java.util.HashSet;
import java.util.Set;

public class IMInterface {
    private static final IMInterface INSTANCE = new IMInterface();

    private final Set<String> forbiddenAddFriend = new HashSet<>();

    public static IMInterface getInstance() {
        return INSTANCE;
    }

    /** Sets whether members of the conversation may not add each other as friends. */
    public synchronized void setForbiddenAddFriend(String cid, boolean forbidden) {
        if (forbidden) {
            forbiddenAddFriend.add(cid);
        } else {
            forbiddenAddFriend.remove(cid);
        }
    }

    public void checkForbiddenAddFriend(String cid, long uid, Callback<Boolean> callback) {
        boolean forbidden;
        synchronized (this) {
            forbidden = forbiddenAddFriend.contains(cid);
        }
        callback.onSuccess(forbidden);
    }

    public static final String ACTION_CHOOSE_GROUP = "com.alibaba.android.dingtalkim.action.CHOOSE_GROUP";
    public static final String ACTION_OPEN_CONVERSATION = "com.alibaba.android.dingtalkim.action.OPEN_CONVERSATION";

    /** Opens the group chooser with the bundle's options. */
    public void openGroupChooser(Activity activity, Bundle bundle) {
        activity.startActivity(new Intent(ACTION_CHOOSE_GROUP).putExtras(bundle));
    }

    /** Opens the chat of the conversation. */
    public void openConversation(Context context, String conversationId, IntentRewriter rewriter) {
        Intent intent = new Intent(ACTION_OPEN_CONVERSATION).putExtra("conversation_id", conversationId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
