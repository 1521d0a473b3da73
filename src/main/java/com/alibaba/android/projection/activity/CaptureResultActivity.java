/*
 * Exists only to obtain screen-capture permission. On create it launches the system screen-capture
 * consent intent with request code 100, hands the outcome and its Intent to
 * ProjectionEngine.onPermissionResult, then finishes. If the intent cannot be obtained or started,
 * it logs, records a tracking event, reports false with null data and finishes at once.
 */
package com.alibaba.android.projection.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import com.alibaba.android.projection.manager.ProjectionEngine;
import com.alibaba.doraemon.utils.StringUtils;

import unnamed.UserTrackerHolder;
import unnamed.FocusLogger;

public class CaptureResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FocusLogger.log("focus", "CaptureResultActivity", "onCreate");
        // Any failure while getting the projection service or starting its intent is caught, so
        // the engine still receives a false result.
        try {
            MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            startActivityForResult(projectionManager.createScreenCaptureIntent(), 100);
        } catch (Exception e) {
            FocusLogger.log("focus", "CaptureResultActivity", StringUtils.getAppendString("[CaptureResultActivity] exception:", e.getMessage()));
            UserTrackerHolder.getInstance().ctrlClicked("focus_request_projection_permission_exception");
            ProjectionEngine.getInstance().onPermissionResult(null, false);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FocusLogger.log("focus", "CaptureResultActivity", "onActivityResult");
        // Results with other request codes are not reported, but the activity still finishes.
        if (requestCode == 100) {
            // Any other result, including cancel, reports false but still passes on the data.
            if (resultCode == RESULT_OK) {
                ProjectionEngine.getInstance().onPermissionResult(data, true);
            } else {
                ProjectionEngine.getInstance().onPermissionResult(data, false);
            }
        }
        // Finishing after every result keeps this activity from staying on screen once the consent
        // flow ends.
        finish();
    }
}
