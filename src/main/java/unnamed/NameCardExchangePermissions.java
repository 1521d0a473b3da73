/*
 * Drives the fine and coarse location permission request for NameCardExchangeActivity and reports
 * the outcome through its granted, denied and never-ask methods. requestLocationPermission either
 * answers at once or asks the system, in some cases after a rationale dialog whose
 * LocationPermissionCallback continues or cancels the request. The activity must forward the
 * system result to onRequestPermissionsResult, which matches it by request code 0. Each step is
 * recorded with Statistics, and the reason shown before a system request is removed once the
 * result arrives.
 */
package unnamed;

import android.support.v4.app.ActivityCompat;

import com.alibaba.android.dingtalk.permission.annotation.PermissionRequest;
import com.alibaba.android.dingtalk.permission.compat.statistic.Statistics;
import com.alibaba.android.user.namecard.exchange.activity.NameCardExchangeActivity;

import java.lang.ref.WeakReference;

public final class NameCardExchangePermissions {

    private static final String[] locationPermissions = new String[]{
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
    };

    private NameCardExchangePermissions() {
    }

    public static void requestLocationPermission(NameCardExchangeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, locationPermissions)) {
            target.onLocationGranted();
            return;
        }

        // Blocked permissions are reported as never-ask without showing any dialog.
        if (PermissionBlocker.isBlocked(locationPermissions)) {
            target.onLocationNeverAsk();
            return;
        }

        // With a rationale due, the system request waits until the dialog calls proceed on the
        // callback.
        if (PermissionUtils.shouldShowRationale(target, locationPermissions)) {
            RationDialogUtils.showRationDialog(target, locationPermissions, new LocationPermissionCallback(target));
            Statistics.record(target, locationPermissions, Statistics.Type.showRation);
        } else {
            new PermissionReasonShower().showReason(target, locationPermissions);
            // Request code 0 is the value onRequestPermissionsResult checks; results with other
            // codes are ignored there.
            ActivityCompat.requestPermissions(target, locationPermissions, 0);
            Statistics.record(target, locationPermissions, Statistics.Type.requestPermissions);
        }
    }

    public static void onRequestPermissionsResult(NameCardExchangeActivity target, int requestCode, int[] grantResults) {
        if (requestCode == 0) {
            if (PermissionUtils.verifyPermissions(target, locationPermissions, grantResults)) {
                target.onLocationGranted();
                Statistics.record(target, locationPermissions, Statistics.Type.grant);
            } else if (!PermissionUtils.shouldShowRationale(target, locationPermissions)) {
                target.onLocationNeverAsk();
                Statistics.record(target, locationPermissions, Statistics.Type.onNeverAsk);
            } else {
                target.onLocationDenied();
                Statistics.record(target, locationPermissions, Statistics.Type.onDenied);
            }
            // The reason shown before the request is cleared in all three outcomes.
            new PermissionReasonShower().removeReason(target, locationPermissions);
        }
    }


    static final class LocationPermissionCallback implements PermissionRequest {

        /**
         * Held weakly so a pending rationale dialog does not keep a finished activity alive; once
         * the activity has been collected, proceed and cancel do nothing.
         */
        private final WeakReference<NameCardExchangeActivity> activityRef;

        private LocationPermissionCallback(NameCardExchangeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void proceed() {
            final NameCardExchangeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            new PermissionReasonShower().showReason(activity, locationPermissions);
            ActivityCompat.requestPermissions(activity, locationPermissions, 0);
            Statistics.record(activity, locationPermissions, Statistics.Type.requestPermissions);
        }

        @Override
        public final void cancel() {
            final NameCardExchangeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onLocationDenied();
            Statistics.record(activity, locationPermissions, Statistics.Type.onDenied);
        }
    }
}
