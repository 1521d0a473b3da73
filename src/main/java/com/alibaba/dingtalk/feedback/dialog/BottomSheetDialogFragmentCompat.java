/*
 * Bottom sheet dialog fragment base that guards its show and attach steps. show is skipped once
 * the fragment manager has saved its state. Errors in onActivityCreated are logged instead of
 * thrown. In immersive mode the dialog window is made fullscreen when the view is created, and the
 * host status bar is refreshed after dismissal. Subclasses supply the content, and each override
 * hands the actual work to the support-library parent.
 */
package com.alibaba.dingtalk.feedback.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

import unnamed.DialogUtils;
import unnamed.DebugLog;
import unnamed.StringUtils;

public abstract class BottomSheetDialogFragmentCompat extends BottomSheetDialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {

        // Committing a fragment transaction after state is saved raises an IllegalStateException,
        // so in that case, or with a null manager, the call does nothing and no dialog appears.
        if (manager != null && !manager.isStateSaved()) {
            super.show(manager, tag);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 沉浸式模式下对话框窗口设为全屏
        if (DialogUtils.isImmersive(getContext()) && getDialog() != null && getDialog().getWindow() != null) {
            // The dialog exists by the time the view is created, so its window can be flagged
            // fullscreen here; if the dialog or its window is missing, the step is skipped.
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        DebugLog.log("DialogFragmentCompat", StringUtils.concat(getClass().getSimpleName(), " onActivityCreated "));
        // Any Throwable from the parent is logged with its message and swallowed, so a failure
        // while binding the dialog to the activity does not propagate to the caller.
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (Throwable t) {
            DebugLog.log("DialogFragmentCompat", StringUtils.concat(getClass().getSimpleName(), " onActivityCreated error: ", t.getMessage()));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        DebugLog.log("DialogFragmentCompat", StringUtils.concat(getClass().getSimpleName(), " onGetLayoutInflater mShowsDialog=", getShowsDialog()));
        return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // The status bar refresh happens only while a context is still attached and the host is a
        // DingtalkBaseActivity; other hosts are left untouched.
        boolean hasContext = getContext() != null;
        if (hasContext && DialogUtils.isImmersive(getContext())) {
            Activity activity = getActivity();
            if (activity instanceof DingtalkBaseActivity) {
                DialogUtils.refreshStatusBar((DingtalkBaseActivity) activity);
            }
        }
    }
}
