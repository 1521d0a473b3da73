/*
 * Tests the screen-capture consent flow: ProjectionEngine.requestCapturePermission starts
 * CaptureResultActivity, which asks for consent with request code 100 and hands the outcome to the
 * engine before finishing. askedScreen replays the exact intent the engine started so the activity
 * sees the same extras.
 */
package com.alibaba.android.projection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.projection.activity.CaptureResultActivity;
import com.alibaba.android.projection.manager.ProjectionEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CaptureResultActivityTest {

    private CaptureResultActivity askedScreen() {
        ProjectionEngine.getInstance().requestCapturePermission(RuntimeEnvironment.getApplication());
        // The start was made from the application context, so the intent is read from the
        // application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(CaptureResultActivity.class, started).setup().get();
    }

    @Test
    public void consentIsAskedAndTheGrantHandedToTheEngine() {
        CaptureResultActivity activity = askedScreen();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, asked.requestCode);
        Intent grant = new Intent("granted");
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, grant);
        assertTrue(ProjectionEngine.getInstance().isPermissionGranted());
        // The grant Intent is handed over unchanged, the same instance, for later use by the
        // engine.
        assertSame(grant, ProjectionEngine.getInstance().getPermissionData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusalIsHandedOnAsDenied() {
        CaptureResultActivity activity = askedScreen();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled result leaves the permission not granted, and the activity still finishes.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertFalse(ProjectionEngine.getInstance().isPermissionGranted());
        assertTrue(activity.isFinishing());
    }
}
