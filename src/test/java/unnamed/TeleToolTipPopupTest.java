/*
 * Checks the tooltip popup's width, arrow placement and close behaviour. Each test builds a popup
 * whose close, show and dismiss listeners append to one shared event list. It shows the popup
 * against a 100x50 button centred in the activity, then reads the DtToolTipLayout content view.
 * The second test turns on the lazy-create config flag and calls buildPopup instead of build.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextPaint;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalkui.tooltip.DtToolTipLayout;
import com.alibaba.android.teleconf.widget.guide.TeleToolTipPopup;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TeleToolTipPopupTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own activity and an empty
     * event list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    /**
     * Replaces the activity's content and idles the main looper, so the anchor is laid out before
     * the popup is shown against it.
     */
    private Button anchor() {
        FrameLayout root = new FrameLayout(activity);
        Button anchor = new Button(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(100, 50, Gravity.CENTER));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();
        return anchor;
    }

    private TeleToolTipPopup popup(int position) {
        TeleToolTipPopup popup = new TeleToolTipPopup(activity).setText("Tap here to share").setPosition(position);
        popup.setCloseListener(new TeleToolTipPopup.OnCloseListener() {
            public void onClose() {
                events.add("close");
            }
        });
        popup.addOnShowListener(new TeleToolTipPopup.OnShowListener() {
            public void onShow() {
                events.add("show");
            }
        });
        popup.addOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                events.add("dismiss");
            }
        });
        return popup;
    }

    @After
    public void clearConfig() {
        GaeaConfigInterface.getInstance().clear();
    }

    @Test
    public void showsAboveTheAnchorWithACentredArrowAndCloses() {
        TeleToolTipPopup popup = popup(1);
        popup.build();
        popup.show(anchor(), 0, 0, 0, 0);
        assertTrue(popup.isShowing());

        DtToolTipLayout layout = (DtToolTipLayout) popup.getContentView();
        TextView text = (TextView) layout.findViewById(R.id.tool_tip_text);
        TextPaint paint = new TextPaint();
        paint.setTextSize(text.getTextSize());
        // Expected width is the measured text plus 48 dp, capped at nine tenths of the screen
        // width. On a 1080 px wide screen, for example, the cap is 972 px.
        int width = (int) (paint.measureText("Tap here to share") + AppUtils.dp2px(activity, 48));
        assertEquals(Math.min(width, (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9)), popup.popupWidth);
        // Position 1 passed to the popup is expected to appear as orientation 4 on the layout,
        // while position 3 in the next test stays 3.
        assertEquals(4, layout.getOrientation());
        // The arrow is centred along the width. A 300 px popup with a 20 px arrow gives 150 - 10 =
        // 140.
        assertEquals(popup.popupWidth / 2 - layout.getArrowWidth() / 2, layout.getArrowPosition());

        // Clicking the close view should fire the close listener and then dismiss, after the show
        // event logged earlier.
        layout.findViewById(R.id.tool_tip_close).performClick();
        assertFalse(popup.isShowing());
        assertEquals("[show, close, dismiss]", events.toString());
    }

    @Test
    public void lazyPopupBuildsItsLayoutWithTheStoredSideAndOffset() {
        GaeaConfigInterface.getInstance().put("conf", "tip_popup_lazy_create", "true");
        TeleToolTipPopup popup = popup(3).setArrowOffset(5).hideCloseButton();
        popup.buildPopup();
        popup.show(anchor(), 0, 0, 0, 0);
        DtToolTipLayout layout = (DtToolTipLayout) popup.getContentView();
        assertEquals(3, layout.getOrientation());
        // For position 3 the arrow is centred along the height and then moved by the offset. A
        // popup 100 high with an arrow 20 wide gives 50 - 10 + 5 = 45.
        assertEquals(popup.popupHeight / 2 - layout.getArrowWidth() / 2 + 5, layout.getArrowPosition());
        assertEquals(android.view.View.GONE, layout.findViewById(R.id.tool_tip_close).getVisibility());
        popup.dismiss();
        // No close event appears, because the popup was dismissed directly rather than through the
        // close view.
        assertEquals("[show, dismiss]", events.toString());
    }
}
