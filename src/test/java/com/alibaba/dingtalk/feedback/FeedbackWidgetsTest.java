/*
 * Exercises the feedback screen widgets on a Robolectric activity. It covers the five-item rating
 * layout in star and emoji modes, the frame that reports the soft keyboard, the edit text that
 * keeps its gesture from the parent, and the bottom sheet fragment's guard against showing after
 * state is saved. Each test builds its widget against the activity, drives it with direct calls or
 * synthetic events, and checks colours, drawables, callbacks or fragment state.
 */
package com.alibaba.dingtalk.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.dingtalk.feedback.dialog.BottomSheetDialogFragmentCompat;
import com.alibaba.dingtalk.feedback.widget.FeedbackStarLayout;
import com.alibaba.dingtalk.feedback.widget.KeyboardFrameLayout;
import com.alibaba.dingtalk.feedback.widget.TouchEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class FeedbackWidgetsTest {

    /**
     * JUnit creates a new test instance for every test, so each test gets a freshly set up
     * activity.
     */
    private final FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);

    /**
     * Builds a rating layout that records each clicked view in the given list, and sets it as the
     * activity content so it is attached to a window.
     */
    private FeedbackStarLayout starLayout(List<View> clicked) {
        FeedbackStarLayout layout = new FeedbackStarLayout(activity, Robolectric.buildAttributeSet().build());
        layout.setStarOnclickListener(clicked::add);
        activity.setContentView(layout);
        return layout;
    }

    /**
     * Each child of the layout is one rating item; this finds the view with the given id inside
     * the item at that index.
     */
    private static View item(ViewGroup layout, int index, int id) {
        return layout.getChildAt(index).findViewById(id);
    }

    @Test
    public void starClickColorsStarsUpToTheClickedOne() {
        List<View> clicked = new ArrayList<>();
        FeedbackStarLayout layout = starLayout(clicked);
        // true selects star mode; the third star, index 2, is then clicked.
        layout.setupStars(true);
        item(layout, 2, R.id.iftv_feedback_start).performClick();
        // Stars up to and including the clicked index take the orange colour, and the rest take
        // the grey one.
        int orange = activity.getColor(R.color.ui_common_orange1_color);
        int grey = activity.getColor(R.color.ui_common_level4_base_color);
        for (int i = 0; i < 5; i++) {
            assertEquals(i <= 2 ? orange : grey, ((TextView) item(layout, i, R.id.iftv_feedback_start)).getCurrentTextColor());
        }
        // In star mode the clicked view's tag is its zero-based index, here 2.
        assertEquals(2, clicked.get(0).getTag());
    }

    @Test
    public void emojiClickDrawsTheScoreEmojiUpToTheClickedOne() {
        List<View> clicked = new ArrayList<>();
        FeedbackStarLayout layout = starLayout(clicked);
        // false selects emoji mode, which hides the star text views.
        layout.setupStars(false);
        assertEquals(View.GONE, item(layout, 0, R.id.iftv_feedback_start).getVisibility());
        item(layout, 3, R.id.iv_feedback_emoji).performClick();
        for (int i = 0; i < 5; i++) {
            ImageView emoji = (ImageView) item(layout, i, R.id.iv_feedback_emoji);
            assertEquals(View.VISIBLE, emoji.getVisibility());
            // Clicking index 3 gives items 0 to 3 the feedback_emoji_l4 drawable and leaves item 4
            // on the default drawable.
            assertEquals(i <= 3 ? R.drawable.feedback_emoji_l4 : R.drawable.feedback_emoji_default,
                    shadowOf(emoji.getDrawable()).getCreatedFromResId());
        }
        // In emoji mode the tag reported for the item at index 3 is 13, not the bare index that
        // star mode reports.
        assertEquals(13, clicked.get(0).getTag());
    }

    /** The window's visible frame as the soft keyboard leaves it. */
    static final class KeyboardFrame extends KeyboardFrameLayout {
        /**
         * Bottom edge of the visible frame this override reports; any value below the root height
         * is treated as keyboard space.
         */
        int visibleBottom;

        KeyboardFrame(android.content.Context context) {
            super(context);
        }

        @Override
        public void getWindowVisibleDisplayFrame(Rect outRect) {
            // Overriding this lets the test choose the keyboard height without a real window.
            outRect.set(0, 0, getRootView().getWidth(), visibleBottom);
        }
    }

    /**
     * forceLayout clears the cached measurement so that measure runs onMeasure again even with
     * unchanged specs, at exactly 1000 wide and at most 2000 high.
     */
    private static void measure(View view) {
        view.forceLayout();
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
    }

    @Test
    public void keyboardShowAndHideAreReportedOnceEach() {
        final List<String> events = new ArrayList<>();
        KeyboardFrame frame = new KeyboardFrame(activity);
        frame.setOnKeyboardListener(new KeyboardFrameLayout.OnKeyboardListener() {
            @Override
            public void onKeyboardShow(int height) {
                events.add("show " + height);
            }

            @Override
            public void onKeyboardHide() {
                events.add("hide");
            }
        });
        List<MotionEvent> seen = new ArrayList<>();
        frame.setOnDispatchTouchEventListener((v, e) -> seen.add(e));
        FrameLayout root = new FrameLayout(activity);
        root.addView(frame);
        // The root is 2000 high, so a visible bottom of 1200 means an 800 px keyboard.
        root.layout(0, 0, 1000, 2000);
        frame.visibleBottom = 1200;
        measure(frame);
        // While the keyboard is shown the frame still measures at the full 2000.
        assertEquals(2000, frame.getMeasuredHeight());
        // A second measure with the same visible frame adds no event, so show is reported only
        // once.
        measure(frame);
        frame.visibleBottom = 2000;
        // With the visible bottom back at 2000, the frame reports the hide.
        measure(frame);
        assertEquals("[show 800, hide]", events.toString());

        MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0);
        // The dispatch listener receives the very event object passed to dispatchTouchEvent.
        frame.dispatchTouchEvent(down);
        assertSame(down, seen.get(0));
    }

    @Test
    public void touchEditTextKeepsTheGestureFromItsParent() {
        final List<Boolean> requests = new ArrayList<>();
        // This parent records the argument of every requestDisallowInterceptTouchEvent call it
        // receives.
        FrameLayout parent = new FrameLayout(activity) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                requests.add(disallow);
            }
        };
        TouchEditText edit = new TouchEditText(activity);
        parent.addView(edit);
        edit.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        edit.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, 2, 0));
        edit.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 2, 2, 0));
        // Down and move each ask the parent not to intercept; up sends no request, which leaves
        // two entries, both true.
        assertEquals("[true, true]", requests.toString());
    }

    /**
     * Minimal sheet that runs the base onCreateView and returns a plain TextView as its content;
     * it is public and static so the fragment manager can instantiate it.
     */
    public static class Sheet extends BottomSheetDialogFragmentCompat {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);
            return new TextView(getContext());
        }
    }

    @Test
    public void bottomSheetShowsUnlessStateIsSaved() {
        Sheet sheet = new Sheet();
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        assertSame(sheet, activity.getSupportFragmentManager().findFragmentByTag("sheet"));
        assertTrue(sheet.getDialog().isShowing());
        sheet.dismiss();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sheet"));

        // A second activity is paused, has its state saved and is stopped, so its fragment manager
        // reports isStateSaved.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.pause().saveInstanceState(new Bundle()).stop();
        FragmentActivity stopped = controller.get();
        assertTrue(stopped.getSupportFragmentManager().isStateSaved());
        // Showing a sheet after state is saved does not throw, adds no fragment and leaves no
        // transaction pending.
        new Sheet().show(stopped.getSupportFragmentManager(), "late");
        assertNull(stopped.getSupportFragmentManager().findFragmentByTag("late"));
        assertFalse(stopped.getSupportFragmentManager().executePendingTransactions());
    }
}
