/*
 * Serves as both the public API and the do-nothing default of the portal. getInstance looks up the
 * registry on every call and falls back to one shared base instance. That instance ignores calls,
 * answers listeners false and reports the function invalid. A plug-in takes effect by subclassing
 * this class and overriding its methods.
 */
package com.alibaba.android.portal;

import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginRegistry;

import unnamed.PortalModel;
import unnamed.PortalRequest;

/**
 * The portal's floating entries as other modules use them. The plug-in registered as
 * "module_portal_impl" does the work; without it, and for what it hands back, nothing is shown:
 * requests are answered false.
 */
public class PortalInterface {
    /**
     * Shared base instance returned when no subclass is registered; its methods are the no-op
     * defaults below.
     */
    private static final PortalInterface NONE = new PortalInterface();

    public interface PortalClickListener {
        void onPortalClick(PortalModel model);
    }

    public static PortalInterface getInstance() {
        // The registry is asked on every call, so a plug-in registered later is picked up, and an
        // object of another type falls back to NONE.
        Object plugin = PluginRegistry.getPlugin("module_portal_impl");
        return plugin instanceof PortalInterface ? (PortalInterface) plugin : NONE;
    }

    public void initPortalManager() {
    }

    public void loginSuccess(Application application) {
    }

    public void onLogout() {
    }

    public void send(PortalRequest data, ApiEventListener<Boolean> listener) {
        // A null listener is allowed; otherwise it is answered at once on the caller's thread.
        if (listener != null) {
            listener.onDataReceived(false);
        }
    }

    public void delete(String type, String id) {
    }

    public void requestPermission(FragmentActivity activity, ApiEventListener<Boolean> listener) {
        if (listener != null) {
            listener.onDataReceived(false);
        }
    }

    public void setPortalClickListener(String type, PortalClickListener listener) {
    }

    /**
     * The base answers false; callers can check this before showing portal entries.
     */
    public boolean isFunctionValid() {
        return false;
    }
}
