/*
 * A popup window built from the guide_popup layout, whose views are looked up once in the
 * constructor and kept in fields. Callers fill it with setTexts and attach the two click
 * listeners. Before showing it they call showArrow, which picks the up or down arrow and aligns
 * that arrow's row to the left or right edge. Showing and placing the popup over its target is
 * left to the caller.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.widgets.guide.GuidePosition;

/**
 * The guide's bubble: title, description, a next and a cancel button, and an arrow toward the
 * target. The up arrow sits under a bubble shown above its target, the down arrow over a bubble
 * shown below it.
 */
public class GuidePopup extends PopupWindow {
    public TextView titleView;
    public TextView desView;
    public View upArrowView;
    public View downArrowView;
    public View upArrowLayout;
    public View downArrowLayout;
    private final TextView nextView;
    private final TextView cancelView;

    public GuidePopup(Context context) {
        // The width is fixed at 280dp, converted to pixels for this device. The height wraps the
        // content, so longer descriptions make a taller bubble.
        super(LayoutInflater.from(context).inflate(R.layout.guide_popup, null),
                AppUtils.dp2px(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The arrow views and their layouts are public so that callers can measure or move them
        // when they place the popup.
        View root = getContentView();
        titleView = (TextView) root.findViewById(R.id.guide_title);
        desView = (TextView) root.findViewById(R.id.guide_description);
        nextView = (TextView) root.findViewById(R.id.guide_next);
        cancelView = (TextView) root.findViewById(R.id.guide_cancel);
        upArrowLayout = root.findViewById(R.id.guide_up_arrow_layout);
        downArrowLayout = root.findViewById(R.id.guide_down_arrow_layout);
        upArrowView = root.findViewById(R.id.guide_up_arrow);
        downArrowView = root.findViewById(R.id.guide_down_arrow);
    }

    /** An empty next or cancel text hides that button. */
    public void setTexts(CharSequence title, CharSequence description, CharSequence next, CharSequence cancel) {
        titleView.setText(title);
        desView.setText(description);
        nextView.setText(next);
        // A null or empty next text gives GONE rather than INVISIBLE, so the button takes up no
        // space and the cancel button can move over.
        nextView.setVisibility(next == null || next.length() == 0 ? View.GONE : View.VISIBLE);
        cancelView.setText(cancel);
        cancelView.setVisibility(cancel == null || cancel.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setOnNextClickListener(View.OnClickListener listener) {
        nextView.setOnClickListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    /**
     * Shows the arrow for the bubble's position at one corner: 0 and 2 on the left, 1 and 3 on
     * the right.
     */
    public void showArrow(GuidePosition position, int corner) {
        // Only the layout for the chosen position is realigned. The other layout keeps whatever
        // alignment an earlier call gave it, but its arrow is hidden below.
        View layout = position == GuidePosition.UP ? upArrowLayout : downArrowLayout;
        upArrowView.setVisibility(position == GuidePosition.UP ? View.VISIBLE : View.GONE);
        downArrowView.setVisibility(position == GuidePosition.DOWN ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        // Any corner value other than 1 or 3 counts as left, including 0, 2 and values outside 0
        // to 3. For example, corner 3 removes ALIGN_PARENT_LEFT and adds ALIGN_PARENT_RIGHT.
        boolean right = corner == 1 || corner == 3;
        // The opposite rule is removed first. A RelativeLayout child aligned to both parent edges
        // is stretched across the full width instead of sitting in one corner.
        params.removeRule(right ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(right ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
        // The params are set back so that the layout is asked to relayout with the changed rules.
        layout.setLayoutParams(params);
    }
}
