/*
 * A process-wide singleton. The add and remove calls mark an activity as showing its reason view,
 * and isShowing answers from that set. Every method is synchronized, so calls from any thread see
 * one consistent set.
 */
package com.alibaba.android.dingtalk.permission.compat.reason;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Knows which activities show a permission reason view.
 */
public final class PermissionReasonLifeCycle {

    private static final PermissionReasonLifeCycle INSTANCE = new PermissionReasonLifeCycle();

    /**
     * The weak keys let a collected activity drop out without a remove call, so the set doesn't
     * keep activities alive. Adding the same activity twice counts once.
     */
    private final Set<Activity> showing = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    public static PermissionReasonLifeCycle getInstance() {
        return INSTANCE;
    }

    public synchronized void onReasonViewAdded(Activity activity) {
        showing.add(activity);
    }

    public synchronized void onReasonViewRemoved(Activity activity) {
        showing.remove(activity);
    }

    public synchronized boolean isShowing(Activity activity) {
        return showing.contains(activity);
    }
}
