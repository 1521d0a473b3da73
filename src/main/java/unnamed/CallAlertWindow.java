/*
 * Keeps one process-wide overlay window for call alerts. init inflates the alert layout, finds its
 * title, icon, name and department views, and prepares the window parameters; dismiss removes the
 * view from the window manager. init must run before dismiss, because dismiss uses the window
 * manager and root view that init creates. The showing flag links the two, so removal only runs on
 * a view marked as shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public final class CallAlertWindow {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static CallAlertWindow mInstance = new CallAlertWindow();
    private Context context;
    ImageView iconView;
    boolean initialized;
    WindowManager.LayoutParams layoutParams;
    TextView nameView;
    TextView deptView;
    View rootView;
    boolean showing = false;
    ImageView titleIconView;
    TextView titleView;
    WindowManager windowManager;

    public static CallAlertWindow getInstance() {
        return mInstance;
    }

    private CallAlertWindow() {
    }

    public final void init(Context context) {
        CallSdkLogger.log("CallAlert", "init");
        this.context = context;
        this.initialized = true;
        LayoutInflater inflater = LayoutInflater.from(context);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.layoutParams = new WindowManager.LayoutParams();
        // Android 8.0 and later require TYPE_APPLICATION_OVERLAY for overlay windows; older
        // releases use the system error type instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        this.layoutParams.flags = 524328;
        // Sizes are given in dp and converted for the current screen density.
        this.layoutParams.width = dpToPx(context, 296.0f);
        this.layoutParams.height = dpToPx(context, 245.0f);
        this.layoutParams.gravity = Gravity.CENTER;
        this.layoutParams.format = PixelFormat.RGBA_8888;
        // Inflated with no parent because the view is added straight to the window manager, not to
        // a view hierarchy.
        this.rootView = inflater.inflate(ResourceIds.SettingIds.selnotix_sdk_phone_alert, null);
        this.titleView = (TextView) this.rootView.findViewById(ResourceIds.ViewIds.call_alert_title);
        this.titleIconView = (ImageView) this.rootView.findViewById(ResourceIds.ViewIds.call_alert_title_icon);
        this.iconView = (ImageView) this.rootView.findViewById(ResourceIds.ViewIds.call_alert_icon);
        this.nameView = (TextView) this.rootView.findViewById(ResourceIds.ViewIds.call_alert_name);
        this.deptView = (TextView) this.rootView.findViewById(ResourceIds.ViewIds.call_alert_dept);
        ImageView closeButton = (ImageView) this.rootView.findViewById(ResourceIds.ViewIds.call_alert_close);
        // The close button dismisses the window through the shared instance.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                CallAlertWindow.this.dismiss();
            }
        });
        CallSdkLogger.log("CallAlert", "init finish");
    }

    public final void dismiss() {
        // Removal is attempted only while the view is marked as shown. If removeView throws, the
        // error is logged and showing stays true.
        if (this.showing) {
            try {
                this.windowManager.removeView(this.rootView);
                this.showing = false;
            } catch (Exception e) {
                CallSdkLogger.logError("CallAlert", "", e);
            }
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 245 dp at density 1.5 gives
     * 367.5 + 0.5 = 368.
     */
    private static int dpToPx(Context context, float dp) {
        return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
