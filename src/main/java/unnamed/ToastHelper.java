/*
 * Shows a short toast by posting to the main thread, so callers on any thread can use it. A
 * context that is not an Application is ignored, and nothing is shown.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Description:Toast帮助类
 */
public final class ToastHelper {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(final String message, final Context context) {

        if (context instanceof Application) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

}
