/*
 * Requests camera and audio-recording permission for a CommonLiveActivity and reports each step to
 * Statistics. requestCameraPermissions picks one of four paths. Every path that asks the system
 * uses request code 0, the only code onRequestPermissionsResult handles. A grant on either side
 * calls activity.onPermissionsGranted, so the activity must route its permission results here.
 */
package unnamed;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.alibaba.android.dingtalk.live.ui.common.CommonLiveActivity;
import com.alibaba.android.dingtalk.permission.annotation.PermissionRequest;
import com.alibaba.android.dingtalk.permission.compat.statistic.Statistics;

import java.lang.ref.WeakReference;

/**
 * 观众连麦业务，相机和录音权限管理类
 */
public final class LivePermissionHelper {

    /**
     * One shared array is used for the check, every request and every report, so grantResults
     * follow this order.
     */
    private static final String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private LivePermissionHelper() {
    }

    public static void requestCameraPermissions(CommonLiveActivity activity) {
        // Order matters: an existing grant wins, then a stored never-ask state, then the rationale
        // dialog, and only then a direct system request.
        if (PermissionRequester.hasPermissions(activity, permissions)) {
            activity.onPermissionsGranted();
        } else if (PermissionStateUtils.isNeverAskAgain(permissions)) {
            NeverAskDialogUtils.showNeverAskDialog(activity, permissions);
        } else if (PermissionRequester.shouldShowRationale(activity, permissions)) {
            // The dialog gets a CameraPermissionRequest whose proceed repeats the direct-request
            // branch below and whose cancel records a denial.
            RationDialogUtils.showRationDialog(activity, permissions, new CameraPermissionRequest(activity));
            Statistics.report(activity, permissions, Statistics.Type.showRation);
        } else {
            new PermissionReasonShower().showReason(activity, permissions);
            // The reason view shown here is removed in onRequestPermissionsResult once the system
            // answers.
            ActivityCompat.requestPermissions(activity, permissions, 0);
            Statistics.report(activity, permissions, Statistics.Type.requestPermissions);
        }
    }

    public static void onRequestPermissionsResult(CommonLiveActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                if (PermissionRequester.isGranted(activity, permissions, grantResults)) {
                    activity.onPermissionsGranted();
                    Statistics.report(activity, permissions, Statistics.Type.grant);
                } else if (!PermissionRequester.shouldShowRationale(activity, permissions)) {
                    NeverAskDialogUtils.showNeverAskDialog(activity, permissions);
                    Statistics.report(activity, permissions, Statistics.Type.onNeverAsk);
                } else {
                    PermissionRequester.markDenied(activity, permissions);
                    Statistics.report(activity, permissions, Statistics.Type.onDenied);
                }
                // Runs after every outcome for code 0, so the reason shown before the request does
                // not stay on screen.
                new PermissionReasonShower().removeReason(activity, permissions);
                break;
            }
            default:
                break;
        }
    }

    static final class CameraPermissionRequest implements PermissionRequest {

        /**
         * Held weakly so a pending rationale dialog does not keep the activity alive; both
         * callbacks return quietly once the activity has been collected.
         */
        private final WeakReference<CommonLiveActivity> activityRef;

        private CameraPermissionRequest(CommonLiveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            CommonLiveActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            new PermissionReasonShower().showReason(activity, permissions);
            ActivityCompat.requestPermissions(activity, permissions, 0);
            Statistics.report(activity, permissions, Statistics.Type.requestPermissions);
        }

        @Override
        public void cancel() {
            CommonLiveActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            PermissionRequester.markDenied(activity, permissions);
            Statistics.report(activity, permissions, Statistics.Type.onDenied);
        }
    }
}
