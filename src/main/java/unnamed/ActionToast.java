/*
 * Builds a horizontal bar in code, adds it to the activity's decor view anchored at the bottom,
 * and schedules its removal. The bar is returned so the caller can take it down earlier. The
 * action listener must not be null, since tapping the action calls it.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A toast with an action: a bar at the bottom of the activity showing a message and an action
 * text. Tapping the action runs it and closes the bar; otherwise the bar goes after a short or a
 * long while.
 */
public final class ActionToast {
    private ActionToast() {
    }

    public static View show(Activity activity, boolean longDuration, String message, String actionText,
            final View.OnClickListener action) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(0xE6191F25);
        int padding = AppUtils.dp2px(activity, 12);
        bar.setPadding(padding, padding, padding, padding);
        TextView messageView = new TextView(activity);
        messageView.setTextColor(0xFFFFFFFF);
        messageView.setText(message);
        // Width 0 with weight 1 makes the message take all the width the action text leaves.
        bar.addView(messageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView actionView = new TextView(activity);
        actionView.setTextColor(0xFF3296FA);
        actionView.setText(actionText);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar is removed before the action runs, so a tap closes it even if the action
                // throws.
                decor.removeView(bar);
                action.onClick(v);
            }
        });
        bar.addView(actionView);
        decor.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                decor.removeView(bar);
            }
        }, longDuration ? 3500 : 2000);
        return bar;
    }
}
