/*
 * Shows a restore-screen button at the top centre of the container when both group messages and
 * comments are off, and posts UI_VIDEO_RESET_CLICK when it is tapped. The widget is created and
 * added in the constructor. Its visibility is re-evaluated on attach, on UI_VISIBILITY_CHANGE and
 * after each click, and release detaches it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.alibaba.android.avbase.event.Event;
import com.alibaba.android.dingtalk.live.ui.audience.plugins.resetscreen.ResetScreenWidget;

public class ResetScreenPlugin extends LivePlugin {

    private final ResetScreenWidget widget;

    public ResetScreenPlugin(Context context, RelativeLayout container, int topMargin) {
        // 44dp high, as wide as its content, and placed below the given top margin.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils.dp2px(context, 44.0f));
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.topMargin = topMargin;

        widget = new ResetScreenWidget(context);
        widget.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LiveTracker.track("Restore-Screen");
                // Visibility is re-read before the event is posted, so it reflects the live data
                // at the moment of the click.
                updateVisibility();
                postEvent(Event.UI_VIDEO_RESET_CLICK);
            }
        });
        container.addView(widget, lp);
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        updateVisibility();
    }

    @Override
    public final void onManagerEvent(Event event, Object data) {
        switch (event) {
            case UI_VISIBILITY_CHANGE:
                updateVisibility();
                break;
            default:
                break;
        }
    }

    private void updateVisibility() {
        // Example: both flags false shows it, and either flag true hides it with GONE. This is the
        // reverse of RotateScreenPlugin's close button.
        if (!getLiveData().isGroupMsgEnabled && !getLiveData().isCommentEnabled) {
            widget.setVisibility(View.VISIBLE);
        } else {
            widget.setVisibility(View.GONE);
        }
    }

    @Override
    public final void release() {
        super.release();
        ViewParent parent = widget.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(widget);
        }
    }
}
