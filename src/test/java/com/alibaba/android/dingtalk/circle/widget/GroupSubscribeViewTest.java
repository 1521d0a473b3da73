/*
 * Robolectric tests drive a GroupSubscribeView through its bound states and the flow each click
 * starts. A hidden state, a subscribed label whose click logs a click event and opens a bottom
 * sheet offering to unsubscribe, and a choose label whose click launches a group chooser that
 * carries injected logic. attached() hosts the view in the activity so sheets and bars find a
 * window, and sheet() flushes fragment commits before looking one up. Subscription state, click
 * logs, config switches and conversations live in singletons that the tests read and write
 * directly.
 */
package com.alibaba.android.dingtalk.circle.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalk.circle.profession.monitor.events.GroupSubscribeEvent;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalkbase.utils.ActivityLogicInjecter;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;

import unnamed.CircleUpdateMonitor;
import unnamed.GroupSubscribeServer;
import unnamed.R;
import unnamed.UTStatistics;

@RunWith(RobolectricTestRunner.class)
public class GroupSubscribeViewTest {

    /**
     * setupActivity creates, starts and resumes the activity, and JUnit makes a new test instance
     * per test, so each test gets its own host.
     */
    private final FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);

    /**
     * Serializable lets it travel as an Intent extra in the chooser result; its id "c1" matches
     * the id bound below, and its title "Team" is the name formatted into the success text.
     */
    static final class Group implements Conversation, Serializable {
        public String conversationId() { return "c1"; }
        public String title() { return "Team"; }
    }

    /**
     * The LinearLayout is set as the activity content, so the view is attached to the window; the
     * last test detaches it by replacing this content.
     */
    private GroupSubscribeView attached() {
        GroupSubscribeView view = new GroupSubscribeView(activity);
        LinearLayout root = new LinearLayout(activity);
        root.addView(view);
        activity.setContentView(root);
        return view;
    }

    /**
     * Fragment commits are asynchronous, so without executePendingTransactions findFragmentByTag
     * would return null right after the click that shows the sheet.
     */
    private GroupSubscribeBottomSheet sheet() {
        activity.getSupportFragmentManager().executePendingTransactions();
        return (GroupSubscribeBottomSheet) activity.getSupportFragmentManager().findFragmentByTag(GroupSubscribeBottomSheet.TAG);
    }

    @Test
    public void statesAndTheSubscribedClickOpensTheSheet() {
        GroupSubscribeView view = attached();
        // The first argument picks the state: 0 hides the view, 2 shows the subscribed label with
        // no icon, 1 shows the choose label, as the assertions in these tests check.
        view.bindData(0, 5, "c1", false);
        assertEquals(View.GONE, view.getVisibility());

        view.bindData(2, 5, "c1", true);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.GONE, view.iconView.getVisibility());
        assertEquals(activity.getString(R.string.dt_circle_group_subscribed), view.textView.getText().toString());
        // The log size is taken before the click so the assertion reads only the entry this click
        // appends, whatever earlier code logged.
        int clicks = UTStatistics.getInstance().clicks.size();
        view.performClick();
        assertEquals("profile_subscription{from=crowd_subscription}", UTStatistics.getInstance().clicks.get(clicks));

        // The sheet reads the subscription only once the main looper idles, so marking "c1" with 5
        // subscribed first makes it show the unsubscribe action, whose click then clears that
        // subscription.
        GroupSubscribeServer.subscribe("c1", 5);
        ShadowLooper.idleMainLooper();
        View confirm = sheet().getView().findViewById(R.id.circle_group_subscribe_confirm);
        assertEquals(activity.getString(R.string.dt_circle_group_unsubscribe), ((TextView) confirm).getText().toString());
        confirm.performClick();
        assertFalse(GroupSubscribeServer.isSubscribed("c1", 5));
    }

    @Test
    public void chooseStateOpensTheGroupChooserUnlessSwitchedOff() {
        GroupSubscribeView view = attached();
        view.setFromPage("profile_page", 0);
        view.bindData(1, 5, "c1", false);
        assertEquals(activity.getString(R.string.dt_circle_for_group_subscribe), view.textView.getText().toString());
        view.performClick();
        // The choose click starts an ACTION_CHOOSE_GROUP activity with choose_mode 1, search off,
        // and an ActivityLogicInjecter that the chooser runs with its result.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMInterface.ACTION_CHOOSE_GROUP, chooser.getAction());
        assertEquals(1, chooser.getIntExtra("choose_mode", 0));
        assertFalse(chooser.getBooleanExtra("search_mode_enabled", true));
        assertTrue(chooser.getSerializableExtra("choose_people_from_contact_logic") instanceof ActivityLogicInjecter);

        // With this switch set to "false" a rebind hides even the choose state; clear() follows at
        // once so the switch cannot leak into later tests, while the visibility from the bind is
        // already fixed.
        GaeaConfigInterface.getInstance().put(null, "circle_group_subscribe_choose_enable", "false");
        view.bindData(1, 5, "c1", false);
        GaeaConfigInterface.getInstance().clear();
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void aChosenGroupIsSubscribedAndToastedWhileAttached() {
        GroupSubscribeView view = attached();
        view.bindData(1, 5, "c1", false);
        IMEngine.putConversation(new Group());
        view.performClick();
        ActivityLogicInjecter injecter = (ActivityLogicInjecter) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra("choose_people_from_contact_logic");

        // The chooser runs the injected logic with its result.
        FragmentActivity chooser = Robolectric.setupActivity(FragmentActivity.class);
        // doLogic gets the chooser activity and an array whose first element is the result Intent
        // holding the chosen conversation, so the sheet it opens is hosted by the chooser, not by
        // the original activity.
        injecter.doLogic(chooser, new Object[]{new Intent().putExtra("conversation", new Group())});
        chooser.getSupportFragmentManager().executePendingTransactions();
        GroupSubscribeBottomSheet sheet = (GroupSubscribeBottomSheet) chooser.getSupportFragmentManager().findFragmentByTag(GroupSubscribeBottomSheet.TAG);
        sheet.getView().findViewById(R.id.circle_group_subscribe_confirm).performClick();
        assertTrue(GroupSubscribeServer.isSubscribed("c1", 5));
        // Confirming both subscribes the chosen group and finishes the chooser.
        assertTrue(chooser.isFinishing());

        // Idling delivers the subscribe result to the still-attached view, which adds a bar as the
        // decor's last child: child 0 holds the success text with the group title, child 1 opens
        // the chat for conversation_id "c1".
        ShadowLooper.idleMainLooper();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup bar = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(activity.getString(R.string.dt_circle_for_group_subscribe_success_v2, "Team"),
                ((TextView) bar.getChildAt(0)).getText().toString());
        bar.getChildAt(1).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("c1", chat.getStringExtra("conversation_id"));

        // After the content is replaced the view is detached, so posting the event neither aborts
        // it nor starts any activity.
        GroupSubscribeEvent after = new GroupSubscribeEvent(true, 5, "c1");
        activity.setContentView(new View(activity));
        CircleUpdateMonitor.getInstance().post(after);
        assertFalse(after.isAbort());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
