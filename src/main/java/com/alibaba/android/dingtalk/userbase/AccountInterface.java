/*
 * An eagerly created singleton. navToLogin builds the intent for the login activity and starts it
 * from the given context.
 */
package com.alibaba.android.dingtalk.userbase;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.user.login.SignUpWithPwdActivity;

/**
 * The account module's entry for other modules.
 */
public class AccountInterface {
    private static final AccountInterface INSTANCE = new AccountInterface();

    public static AccountInterface getInstance() {
        return INSTANCE;
    }

    /** Opens the login page; with clearTask it replaces the app's task. */
    public void navToLogin(Context context, boolean clearTask) {
        Intent intent = new Intent(context, SignUpWithPwdActivity.class);
        // NEW_TASK is always added, so a non-activity context can start it. With clearTask,
        // CLEAR_TASK also removes the task's existing activities, so Back can't return to them.
        intent.addFlags(clearTask ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK : Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
