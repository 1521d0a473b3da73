/*
 * Checks three behaviours of LiveFloatWindowController. A kick-out status ends the live and shows
 * its reason. The background is black only when the float_window_no_transparent_background
 * preference is set. A preview conversation keeps the portrait window size even when landscape is
 * set. The qualifiers fix a 1080x2340 dp mdpi screen, so the computed size is stable.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import com.alibaba.wukong.im.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The live's floating window as its conversation ends the live, and its shape for a preview. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h2340dp-mdpi")
public class LiveFloatWindowControllerTest {

    @Test
    public void kickOutEndsTheLiveWithItsReason() {
        LiveFloatWindowController controller = new LiveFloatWindowController();
        // HIDE leaves the live running. KICKOUT ends it, sets endReason to the kicked-out string
        // and changes the status text to live ended.
        controller.onConversationStatusChanged(Conversation.ConversationStatus.HIDE);
        assertFalse(controller.ended);
        controller.onConversationStatusChanged(Conversation.ConversationStatus.KICKOUT);
        assertTrue(controller.ended);
        assertEquals(controller.context.getString(R.string.dt_lv_live_stop_by_kicked_out), controller.endReason);
        assertEquals(controller.context.getString(R.string.dt_lv_live_ended), controller.floatWindow.getTvStatus().getText().toString());
    }

    @Test
    public void onlyTheNoTransparentBackgroundToggleMakesTheWindowBlack() {
        LiveFloatWindowController transparent = new LiveFloatWindowController();
        transparent.onConversationStatusChanged(Conversation.ConversationStatus.QUIT);
        assertNull(transparent.floatWindow.getBackground());
        // The preference is written and then a new controller is built; only that later controller
        // is expected to be black.
        transparent.context.getSharedPreferences(LiveConfig.PREFS, 0).edit().putBoolean("float_window_no_transparent_background", true).commit();
        LiveFloatWindowController black = new LiveFloatWindowController();
        black.onConversationStatusChanged(Conversation.ConversationStatus.QUIT);
        assertEquals(Color.BLACK, ((ColorDrawable) black.floatWindow.getBackground()).getColor());
    }

    @Test
    public void previewConversationKeepsThePortraitShape() {
        // current is shared singleton state and is cleared at the end. The 243x432 window is 9:16,
        // so it stays portrait although landscape is true.
        LiveSessionHolder.getInstance().current = new PreviewConversation();
        LiveFloatWindowController controller = new LiveFloatWindowController();
        controller.landscape = true;
        WindowManager.LayoutParams params = controller.buildLayoutParams();
        assertEquals(243, params.width);
        assertEquals(432, params.height);
        LiveSessionHolder.getInstance().current = null;
    }
}
