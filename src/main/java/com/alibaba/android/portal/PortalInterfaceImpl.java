/*
 * Implements the portal plugin registered as "module_portal_impl", gating every entry point on
 * PortalSwitch: when the switch is off, each method logs and either defers to the base class or,
 * for delete and setPortalClickListener, simply returns. When on, init and login both initialize
 * the PortalManager singleton, and logout unregisters its app-state listener, releases the window
 * manager and drops its local broadcast receiver. send and delete do their database work on
 * TaskExecutor against table "tb_dt_portal2" and call notifyChanged(true) after a successful
 * write, with send answering its listener on the UI thread. requestPermission asks for the overlay
 * permission behind a confirmation dialog.
 */
package com.alibaba.android.portal;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.floatwindow.FloatWindowUtil;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment;
import com.alibaba.bee.DBManager;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.utils.CallbackUtils;

import unnamed.PermissionRequester;
import unnamed.PermissionCallback;
import unnamed.StringUtils;
import unnamed.PortalWindowManager;
import unnamed.PortalRequest;
import unnamed.PortalManager;
import unnamed.PortalSwitch;
import unnamed.PortalDataSource;
import unnamed.PortalRecord;
import unnamed.PortalModel;
import unnamed.R;
import unnamed.TaskExecutor;
import unnamed.TrackLogger;

@RegisterPlugin("module_portal_impl")
public class PortalInterfaceImpl extends PortalInterface {
    @Override
    public final void initPortalManager() {
        // With the switch off, only the log line and the base-class call run, so the manager is
        // never initialized.
        if (!PortalSwitch.isEnabled()) {
            TrackLogger.log("track", "PortalInterfaceImpl.initPortalManager:function invalid");
            super.initPortalManager();
            return;
        }

        PortalManager manager = PortalManager.getInstance();
        Doraemon.getContext();
        // Runs the same steps as loginSuccess, so either entry point brings the manager up.
        manager.init();
    }

    @Override
    public final void loginSuccess(Application application) {
        if (!PortalSwitch.isEnabled()) {
            TrackLogger.log("track", "PortalInterfaceImpl.loginSuccess:function invalid");
            super.loginSuccess(application);
            return;
        }

        PortalManager manager = PortalManager.getInstance();
        Doraemon.getContext();
        manager.init();
    }

    @Override
    public final void onLogout() {
        if (!PortalSwitch.isEnabled()) {
            TrackLogger.log("track", "PortalInterfaceImpl.onLogout:function invalid");
            super.onLogout();
            return;
        }

        PortalManager manager = PortalManager.getInstance();
        // Teardown needs both the context and the app-state monitor; if either is missing, logout
        // does nothing at all.
        if (manager.context != null && manager.appStateMonitor != null) {
            TrackLogger.log("track", "PortalManager.unInit");
            manager.appStateMonitor.unregisterAppStateListener(manager);
            PortalWindowManager.getInstance().release();
            if (manager.receiver != null) {
                try {
                    // Unregistering may throw; the exception is only logged, and the finally block
                    // clears the receiver either way so a later logout does not try again.
                    LocalBroadcastManager.getInstance(manager.context).unregisterReceiver(manager.receiver);
                } catch (Exception e) {
                    TrackLogger.logException(e, "PortalManager.unregisterReceiver");
                } finally {
                    manager.receiver = null;
                }
            }
        }
    }

    @Override
    public final void send(final PortalRequest data, final ApiEventListener<Boolean> listener) {
        if (!PortalSwitch.isEnabled()) {
            TrackLogger.log("track", "PortalInterfaceImpl.send:function invalid");
            super.send(data, listener);
            return;
        }

        // Without a listener there is nowhere to report a result, so the request is dropped before
        // the data is even validated or logged.
        if (listener == null) {
            return;
        }

        // Both id and type must be non-empty; title appears only in the log. Failing this check
        // reports the data-error string instead of touching the database.
        if (data == null || TextUtils.isEmpty(data.id) || TextUtils.isEmpty(data.type)) {
            if (data == null) {
                TrackLogger.log("track", "PortalInterfaceImpl.send empty data");
            } else {
                TrackLogger.log("track", "PortalInterfaceImpl.send invalid data:id=%s,type=%s,title=%s",
                        data.id, data.type, data.title);
            }

            sendError(listener, R.string.cspace_operation_data_error);
            return;
        }

        TrackLogger.log("track", "PortalInterfaceImpl.send:id=%s", data.id);

        // Status check and insert run off the caller's thread. Every result reaches the listener
        // through the UI thread.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The status picks one of three paths: a negative value reports a failed
                // operation, 5 or more refuses the send, and 0 to 4 goes on to the insert. For
                // example, status 3 inserts and status 5 shows the dialog.
                int status = PortalManager.getInstance().dataSource.checkStatus();
                if (status < 0) {
                    sendError(listener, R.string.dt_project_space_sorry_to_failed_op);
                    return;
                }

                if (status >= 5) {
                    CallbackUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is answered false before the dialog is built, so the
                            // caller gets a result even when no dialog can be shown.
                            listener.onDataReceived(false);

                            LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
                            Activity topActivity = monitor.getForegroundTopActivity();
                            // The dialog builder needs a support fragment manager, so the dialog
                            // appears only when the foreground activity is a FragmentActivity.
                            if (topActivity instanceof FragmentActivity) {
                                new DtAlertDialogFragment.Builder(topActivity, ((FragmentActivity) topActivity).getSupportFragmentManager())
                                        .setMessage(topActivity.getString(R.string.dt_magic_door_tip_msg))
                                        .setTitle(topActivity.getString(R.string.and_tip))
                                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton(R.string.multitask_portal_manage, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();

                                                PortalWindowManager windowManager = PortalWindowManager.getInstance();
                                                // If no manage listener is registered, the positive
                                                // button just closes the dialog.
                                                if (windowManager.manageListener != null) {
                                                    windowManager.manageListener.onManage();
                                                }
                                            }
                                        })
                                        .show();
                            }
                        }
                    });
                    return;
                }

                PortalDataSource dataSource = PortalManager.getInstance().dataSource;
                PortalModel model;
                if (data == null) {
                    model = null;
                } else {
                    // The request fields are copied into a fresh model and stamped with the
                    // current time as its creation time.
                    model = new PortalModel();
                    model.id = data.id;
                    model.type = data.type;
                    model.icon = data.icon;
                    model.title = data.title;
                    model.content = data.content;
                    model.extra = data.extra;
                    model.createTime = System.currentTimeMillis();
                }
                String databaseName = dataSource.getDatabaseName();
                boolean ret = false;
                // An empty database name skips the insert, leaving ret false so the caller
                // receives the failed-operation error.
                if (!TextUtils.isEmpty(databaseName)) {
                    PortalRecord record = PortalRecord.fromModel(model);
                    ContentValues values = PortalRecord.toContentValues(record);
                    if (values != null) {
                        // With CONFLICT_REPLACE, a row that clashes with an existing one on a
                        // unique constraint replaces it instead of failing the insert.
                        long rowId = DBManager.getInstance()
                                .insertWithOnConflict(databaseName, PortalRecord.class, "tb_dt_portal2", values, SQLiteDatabase.CONFLICT_REPLACE);
                        TrackLogger.log("track", "PortalDataSource.insert:id=%s,ret=%s", record.id,
                                rowId);
                        // SQLite returns -1 when the insert fails, so only a positive row id
                        // counts as success.
                        if (rowId > 0L) {
                            ret = true;
                        }
                    }
                }
                if (ret) {
                    // Observers are notified on the worker thread before the listener is told true
                    // on the UI thread.
                    PortalManager.getInstance().notifyChanged(true);
                    CallbackUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDataReceived(true);
                        }
                    });
                } else {
                    sendError(listener, R.string.dt_project_space_sorry_to_failed_op);
                }
            }
        });
    }

    /**
     * Callable from any thread: it posts to the UI thread, resolves the string resource there and
     * reports it through onException with code "-1".
     */
    private void sendError(final ApiEventListener<Boolean> listener, final int error) {
        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = Doraemon.getContext().getString(error);
                TrackLogger.log("track", "PortalInterfaceImpl.callbackError:%s", msg);
                listener.onException("-1", msg);
            }
        });
    }

    @Override
    public final void delete(final String type, final String id) {
        // Unlike the other entry points, a disabled delete does not call the base class.
        if (!PortalSwitch.isEnabled()) {
            TrackLogger.log("track", "PortalInterfaceImpl.delete:function invalid");
            return;
        }

        // No result reaches the caller; a failed or empty delete only shows up in the log.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                PortalDataSource dataSource = PortalManager.getInstance().dataSource;
                String databaseName = dataSource.getDatabaseName();
                boolean ret = false;
                if (!TextUtils.isEmpty(databaseName)) {
                    DBManager dbManager = DBManager.getInstance();
                    // These pieces are joined by StringUtils.concat into the selection, and the
                    // two placeholders are bound to type and then id, in that order.
                    String[] where = {"type", "=? AND ", "id", "=? "};
                    int deleted = dbManager.delete(databaseName, PortalRecord.class, "tb_dt_portal2",
                            StringUtils.concat(where), new String[]{type, id});
                    TrackLogger.log("track", "PortalDataSource.delete:id=%s,type=%s,ret=%s", id, type,
                            deleted);
                    // A count of zero means no row matched, so observers are not notified.
                    if (deleted > 0) {
                        ret = true;
                    }
                }
                if (ret) {
                    PortalManager.getInstance().notifyChanged(true);
                }
            }
        });
    }

    @Override
    public final void requestPermission(final FragmentActivity activity, final ApiEventListener<Boolean> listener) {
        if (!PortalSwitch.isEnabled()) {
            TrackLogger.log("track", "PortalInterfaceImpl.requestPermission:function invalid");
            super.requestPermission(activity, listener);
            return;
        }

        if (listener == null) {
            return;
        }

        // A null activity is answered false at once, because no dialog can be shown without it.
        if (activity == null) {
            listener.onDataReceived(false);
            return;
        }

        // permission is already granted.
        if (!FloatWindowUtil.shouldRequestPermission()) {
            listener.onDataReceived(true);
            return;
        }

        TrackLogger.log("track", "PortalInterfaceImpl.requestPermission");

        // Each path out of this dialog answers the listener exactly once. Because it is not
        // cancelable, the user cannot dismiss it without choosing a button.
        new DtAlertDialogFragment.Builder(activity, activity.getSupportFragmentManager())
                .setMessage(activity.getString(R.string.multitask_portal_authorityapply))
                .setTitle(activity.getString(R.string.multitask_portal_authority))
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        listener.onDataReceived(false);
                    }
                })
                .setCancelable(false)
                .setPositiveButton(R.string.dt_dlp_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Asks for SYSTEM_ALERT_WINDOW with request code 1; a grant answers true,
                        // while a denial or a never-ask answer both answer false.
                        PermissionRequester.request(activity, 1, new String[]{"android.permission.SYSTEM_ALERT_WINDOW"}, new PermissionCallback() {
                            @Override
                            public void grant() {
                                TrackLogger.log("track", "PortalInterfaceImpl.requestPermission:grant");
                                listener.onDataReceived(true);
                            }

                            @Override
                            public void onDenied() {
                                TrackLogger.log("track", "PortalInterfaceImpl.requestPermission:onDenied");
                                listener.onDataReceived(false);
                            }

                            @Override
                            public void onNeverAsk() {
                                TrackLogger.log("track", "PortalInterfaceImpl.requestPermission:onNeverAsk");
                                listener.onDataReceived(false);
                            }
                        });
                    }
                })
                .show();
    }

    @Override
    public final void setPortalClickListener(String type, PortalClickListener listener) {
        if (!PortalSwitch.isEnabled()) {
            TrackLogger.log("track", "PortalInterfaceImpl.setPortalClickListener:function invalid");
            return;
        }

        PortalManager manager = PortalManager.getInstance();
        // An empty type is ignored; otherwise the listener is stored under its type in the
        // manager's clickListeners.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        manager.clickListeners.put(type, listener);
    }

    @Override
    public final boolean isFunctionValid() {
        // Reports the switch alone, without checking whether the manager was initialized.
        return PortalSwitch.isEnabled();
    }
}
