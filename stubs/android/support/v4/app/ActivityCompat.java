/*
 * Stand-in for the support library's ActivityCompat (android.support.v4.app), on the platform's
 * own Activity calls.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // No API-level check here, unlike the library.
        activity.requestPermissions(permissions, requestCode);
    }
}
