/*
 * Keeps a static list of CloudSettingListener objects and delivers changed settings to them on the
 * UI thread. A change arrives either as one setting wrapped in a one-element list or as a
 * caller-supplied list. The list is a CopyOnWriteArrayList, so the UI-thread loop walks a snapshot
 * while listeners are added or removed on other threads.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.settings.CloudSetting;
import com.alibaba.wukong.settings.CloudSettingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CloudSettingRegistry {
    public static List<CloudSettingListener> listeners = new CopyOnWriteArrayList<>();

    public static List<CloudSettingListener> getListeners() {
        return listeners;
    }

    public static void notifyChanged(final CloudSetting setting) {
        if (setting == null) {
            return;
        }

        // The list is built before posting, so every listener receives this same one-element list
        // instance.
        final ArrayList<CloudSetting> settings = wrapInList(setting);
        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (CloudSettingListener item : getListeners()) {
                    item.onChanged(settings);
                }
            }
        });
    }

    public static void notifyChangedList(final ArrayList<CloudSetting> settings) {
        // Null or empty lists are dropped, so listeners never see an empty change.
        if (settings == null || settings.isEmpty()) {
            return;
        }

        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (CloudSettingListener item : getListeners()) {
                    item.onChanged(settings);
                }
            }
        });
    }

    public static ArrayList<CloudSetting> wrapInList(CloudSetting setting) {
        ArrayList<CloudSetting> settings = new ArrayList<>();
        settings.add(setting);

        return settings;
    }

    public static synchronized void addListener(CloudSettingListener listener) {
        if (listener == null) {
            return;
        }
        // Duplicates are not checked. A listener added twice is called twice per change, and one
        // removeListener call removes only one copy.
        listeners.add(listener);
    }

    public static synchronized void removeListener(CloudSettingListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

}
