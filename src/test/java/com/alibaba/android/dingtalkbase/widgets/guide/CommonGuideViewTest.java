/*
 * Tests for CommonGuideView, which attaches itself to the activity's decor view as a mask with a
 * padded hole around a target view and shows a GuidePopup bubble with next and cancel buttons
 * above or below that target. Each test lays out a 50 by 40 px target at known margins and shows
 * the guide. It reads the private guidePopup and hollowRect fields by reflection and checks the
 * popup window's gravity and offset, plus the OnGuideClickListener calls in their order. A button
 * press or a tap on the mask detaches the guide, a config switch changes how dismissal is
 * reported, and a target at the window edge gives no guide.
 */
package com.alibaba.android.dingtalkbase.widgets.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuideConfig;
import unnamed.GuidePopup;
import unnamed.AppUtils;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class CommonGuideViewTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * Records callbacks in order so a test compares the whole sequence at once, for example
     * "[next, cancel]".
     */
    private final List<String> calls = new ArrayList<>();
    private final OnGuideClickListener listener = new OnGuideClickListener() {
        public void onNextClick() { calls.add("next"); }
        public void onCancelClick() { calls.add("cancel"); }
    };

    /**
     * Idling the main looper after setContentView runs layout, so getLocationInWindow returns real
     * coordinates; target(100, 200) sits at left 100 and top 200 within the content frame.
     */
    private View target(int left, int top) {
        FrameLayout content = new FrameLayout(activity);
        View target = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(50, 40);
        params.leftMargin = left;
        params.topMargin = top;
        content.addView(target, params);
        activity.setContentView(content);
        ShadowLooper.idleMainLooper();
        return target;
    }

    private static GuideConfig config() {
        GuideConfig config = new GuideConfig();
        config.title = "New";
        config.description = "Tap here";
        config.nextText = "Next";
        config.cancelText = "Skip";
        return config;
    }

    /**
     * guidePopup is private, so it is read by reflection; tests read it again after each show
     * instead of holding one instance.
     */
    private GuidePopup popup(CommonGuideView guide) {
        return ReflectionHelpers.getField(guide, "guidePopup");
    }

    @Test
    public void maskHasAHoleAroundTheTargetAndTheBubbleSitsBelowIt() {
        View target = target(100, 200);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        CommonGuideView guide = new CommonGuideView(activity);
        guide.showGuideWithCallback(target, config(), GuidePosition.DOWN, listener);

        assertSame(activity.getWindow().getDecorView(), guide.getParent());
        assertEquals(View.VISIBLE, guide.getVisibility());
        // The hole is the target's window rect grown by 4 dp on each side: from at[0] - pad to
        // at[0] + 50 + pad across and from at[1] - pad to at[1] + 40 + pad down.
        int pad = AppUtils.dp2px(activity, 4);
        RectF hole = ReflectionHelpers.getField(guide, "hollowRect");
        assertEquals(new RectF(at[0] - pad, at[1] - pad, at[0] + 50 + pad, at[1] + 40 + pad), hole);
        assertEquals("New", guide.getTitleView().getText().toString());
        GuidePopup popup = popup(guide);
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, popup.downArrowView.getVisibility());
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams();
        // For DOWN the bubble window is anchored top-left with y at the target's bottom edge,
        // at[1] + 40, without the hole padding.
        assertEquals(Gravity.TOP | Gravity.LEFT, window.gravity);
        assertEquals(at[1] + 40, window.y);

        // Next reports onNextClick once and removes the guide from the decor.
        popup.getContentView().findViewById(R.id.guide_next).performClick();
        assertEquals("[next]", calls.toString());
        assertNull(guide.getParent());
    }

    @Test
    public void cancelAndMaskTapsCancel() {
        View target = target(100, 200);
        CommonGuideView guide = new CommonGuideView(activity);
        guide.showGuideWithCallback(target, config(), GuidePosition.UP, listener);
        // Cancel reports cancel and detaches, after which the same guide can be shown again, here
        // in the UP position with its up arrow visible.
        popup(guide).getContentView().findViewById(R.id.guide_cancel).performClick();
        assertNull(guide.getParent());

        guide.showGuideWithCallback(target, config(), GuidePosition.UP, listener);
        assertEquals(View.VISIBLE, popup(guide).upArrowView.getVisibility());
        PopupWindow shown = popup(guide);
        // A tap on the mask itself reports a second cancel, dismisses the popup captured before
        // the tap and detaches the guide.
        guide.performClick();
        assertEquals("[cancel, cancel]", calls.toString());
        assertTrue(!shown.isShowing());
        assertNull(guide.getParent());
    }

    @Test
    public void withTheDismissSwitchOnATapReportsOnlyItself() {
        View target = target(100, 200);
        CommonGuideView guide = new CommonGuideView(activity);
        // With this switch on, the next click reports only next and no extra cancel from the popup
        // closing, while a direct dismiss reports cancel; the finally clears the switch even if a
        // step fails.
        GaeaConfigInterface.getInstance().put(null, "guide_dismiss_listener_enable_android", "true");
        try {
            guide.showGuideWithCallback(target, config(), GuidePosition.DOWN, listener);
            popup(guide).getContentView().findViewById(R.id.guide_next).performClick();
            guide.showGuideWithCallback(target, config(), GuidePosition.DOWN, listener);
            popup(guide).dismiss();
        } finally {
            GaeaConfigInterface.getInstance().clear();
        }
        assertEquals("[next, cancel]", calls.toString());
    }

    @Test
    public void centeredBubbleAboveTheTargetClearsThePaddedHole() {
        View target = target(100, 200);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        CommonGuideView guide = new CommonGuideView(activity);
        // Centered UP with a null listener anchors the bubble bottom-left, y measured up from the
        // decor's bottom to the hole's top: H - (at[1] - pad) = H - at[1] + pad, where H is the
        // decor height.
        guide.showGuideCentered(target, config(), GuidePosition.UP, null);
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) popup(guide).getContentView().getRootView().getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, window.gravity);
        assertEquals(activity.getWindow().getDecorView().getHeight() - at[1] + AppUtils.dp2px(activity, 4), window.y);
    }

    @Test
    public void targetAtTheWindowEdgeShowsNoGuide() {
        // A target at margins 0,0 leaves the guide GONE and its title view is never created, so
        // getTitleView returns null.
        View target = target(0, 0);
        CommonGuideView guide = new CommonGuideView(activity);
        guide.showGuideWithCallback(target, config(), GuidePosition.DOWN, listener);
        assertEquals(View.GONE, guide.getVisibility());
        assertNull(guide.getTitleView());
    }
}
