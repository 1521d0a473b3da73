/*
 * Adds a 28dp icon button to the container. A tap either posts UI_HIDE_KEY_BOARD, or tracks and
 * posts UI_ROTATE_SCREEN_CLICK. The button is built and added in the constructor. It is shown only
 * while group messages or comments are enabled, re-checked on attach and on UI_VISIBILITY_CHANGE.
 */
package unnamed;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.avbase.event.Event;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;

/**
 * 全屏状态退出按钮
 */
public class RotateScreenPlugin extends LivePlugin {

    private final TextView closeButton;

    public RotateScreenPlugin(ViewGroup container, ViewGroup.LayoutParams layoutParams) {
        closeButton = new IconFontTextView(container.getContext());
        closeButton.setBackgroundResource(R.drawable.live_common_bg);
        closeButton.setText(ResourceStrings.getString(R.string.icon_line_live_cross));
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setTextColor(ResourceStrings.getColor(R.color.comment_text_color));
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        closeButton.setPadding(Dimens.dp4, Dimens.dp4, Dimens.dp4, Dimens.dp4);

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When keyboard hiding is configured and the screen is locked, the tap only posts
                // the hide-keyboard event and skips both tracking and rotation.
                boolean hideKeyboard = LiveConfig.isKeyboardHideEnabled() && getLiveData().isLocked;
                if (hideKeyboard) {
                    postEvent(Event.UI_HIDE_KEY_BOARD);
                    return;
                }
                LiveTracker.track("Landscape");
                postEvent(Event.UI_ROTATE_SCREEN_CLICK);
            }
        });

        // The caller's params are resized in place before use.
        layoutParams.width = Dimens.dp28;
        layoutParams.height = Dimens.dp28;
        container.addView(closeButton, layoutParams);
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        updateCloseVisibility();
    }

    @Override
    public final void onManagerEvent(Event event, Object data) {
        // The base handler runs first for every event; only visibility changes are handled here.
        super.onManagerEvent(event, data);
        switch (event) {
            case UI_VISIBILITY_CHANGE:
                updateCloseVisibility();
                break;
            default:
                break;
        }
    }

    private void updateCloseVisibility() {
        // Visible if either flag is true. When both are false the button is set gone, the case in
        // which ResetScreenPlugin's button shows instead.
        boolean shouldVisible = getLiveData().isGroupMsgEnabled
                || getLiveData().isCommentEnabled;
        if (shouldVisible) {
            ViewUtils.setVisible(closeButton, true);
        } else {
            ViewUtils.setGone(closeButton);
        }
    }
}
