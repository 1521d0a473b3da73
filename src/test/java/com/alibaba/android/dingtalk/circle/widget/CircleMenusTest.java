/*
 * Checks the circle screen's popup menus inside a Robolectric Activity: the org picker, the post
 * action sheet, the create-post chooser and the topic sheet with its permission gates. Listeners
 * append to calls, and tap opens a row in a dialog's list by position, so each test checks which
 * callbacks a row triggered and in what order. The org and post tests also check row contents, the
 * popup closing after a choice, and the click events UTStatistics records.
 */
package com.alibaba.android.dingtalk.circle.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.dingtalk.feedscore.idl.objects.SNPostObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import unnamed.ActionSheet;
import unnamed.OrgDataManager;
import unnamed.OrgItem;
import unnamed.PermissionManager;
import unnamed.R;
import unnamed.UTStatistics;

@RunWith(RobolectricTestRunner.class)
public class CircleMenusTest {

    /**
     * JUnit makes a new instance for each test, so the Activity and the calls list start fresh
     * every time.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> calls = new ArrayList<>();

    /**
     * Builds an org row from an id, name, logo media id and unread count.
     */
    private static OrgItem org(long id, String name, String logo, int unread) {
        OrgInfoObject info = new OrgInfoObject();
        info.orgId = id;
        info.orgName = name;
        info.logoMediaId = logo;
        return new OrgItem(info, unread);
    }

    /**
     * The dialog must be an AlertDialog. The row view is made through the adapter and clicked with
     * position and id both set to which.
     */
    private static void tap(android.app.Dialog dialog, int which) {
        ListView list = ((android.app.AlertDialog) dialog).getListView();
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
    }

    @Test
    public void orgMenuShowsRowsAndAClickChoosesTheOrg() {
        OrgDataManager.getInstance().setOrgItems(Arrays.asList(org(1, "Org A", null, 150), org(2, "Org B", "@logo", 3)));
        View anchor = new View(activity);
        activity.setContentView(anchor);
        final List<OrgInfoObject> chosen = new ArrayList<>();
        OrgPopUpWindowHelper helper = new OrgPopUpWindowHelper();
        // The second argument marks org 2 as the current one; a choice is passed on to chosen.
        PopupWindow popup = helper.show(anchor, 2, chosen::add);
        assertTrue(popup.isShowing());

        ListView list = (ListView) popup.getContentView();
        View row0 = list.getAdapter().getView(0, null, list);
        View row1 = list.getAdapter().getView(1, null, list);
        assertEquals("Org A", ((TextView) row0.findViewById(R.id.tv_name)).getText().toString());
        // An unread count over 99, here 150, is shown as "99+".
        assertEquals("99+", ((TextView) row0.findViewById(R.id.item_micro_unread_count_tv)).getText().toString());
        assertEquals(View.GONE, row0.findViewById(R.id.if_selected).getVisibility());
        // Org A has no logo, so its icon falls back to a fixed default media id.
        assertEquals("@lALOEeXAAszIzMg", ((AvatarImageView) row0.findViewById(R.id.icon)).getAvatarMediaId());
        // The current org shows the selected mark, hides its unread count even though it is 3, and
        // draws its name in the blue color.
        assertEquals(View.VISIBLE, row1.findViewById(R.id.if_selected).getVisibility());
        assertEquals(View.GONE, row1.findViewById(R.id.item_micro_unread_count_tv).getVisibility());
        assertEquals(activity.getColor(R.color.ui_common_blue1_color), ((TextView) row1.findViewById(R.id.tv_name)).getCurrentTextColor());

        // Clicking a row marks it, closes the popup and passes that org (id 1) to the callback.
        list.performItemClick(row0, 0, 0);
        assertEquals(View.VISIBLE, row0.findViewById(R.id.if_selected).getVisibility());
        assertFalse(popup.isShowing());
        assertEquals(1L, chosen.get(0).orgId);
    }

    @Test
    public void postSheetRoutesEachItemAndTracksIt() {
        SNPostObject post = new SNPostObject();
        post.orgId = 7L;
        post.postId = 9L;
        MoreActionPopupHelper helper = new MoreActionPopupHelper(post);
        helper.activity = activity;
        helper.listener = new MoreActionPopupHelper.OnMoreActionListener() {
            public void onShield(SNPostObject p) { calls.add("shield"); }
            public void onUnShield(SNPostObject p) { calls.add("unshield"); }
            public void onDelete(SNPostObject p) { calls.add("delete"); }
            public void onTransformMustSee(SNPostObject p) { calls.add("mustSee"); }
        };
        // UTStatistics is a singleton that keeps clicks from earlier tests, so only the entries
        // after this count are checked.
        int clicks = UTStatistics.getInstance().clicks.size();
        helper.show(1, 3, 4);
        assertTrue(helper.dialog.isShowing());
        tap(helper.dialog, 2);
        // Each tap closes the sheet, so it is shown again before the second choice.
        helper.show(1, 3, 4);
        tap(helper.dialog, 0);
        assertEquals("[mustSee, shield]", calls.toString());
        // Each tracked click carries the post's org_id and post_id.
        assertEquals(Arrays.asList("setEssential{org_id=7, post_id=9}", "shieldPost{org_id=7, post_id=9}"),
                UTStatistics.getInstance().clicks.subList(clicks, clicks + 2));
        assertFalse(helper.dialog.isShowing());
    }

    @Test
    public void createPostChooserRoutesByKey() {
        MorePostPopupHelper.OnMoreActionListener listener = new MorePostPopupHelper.OnMoreActionListener() {
            public void onVideo() { calls.add("video"); }
            public void onCameraImage() { calls.add("camera"); }
            public void onImage() { calls.add("image"); }
        };
        // Tapping positions 2, 1, 0 in turn yields image, camera, video, so the rows run video,
        // camera, image from the top.
        for (int which = 2; which >= 0; which--) {
            MorePostPopupHelper.show(activity, listener);
            tap(org.robolectric.shadows.ShadowDialog.getLatestDialog(), which);
        }
        assertEquals("[image, camera, video]", calls.toString());
    }

    @Test
    public void topicSheetGatesPinAndDeleteByPermission() {
        MoreTopicOperatePopupHelper.OnMoreTopicOperateActionListener listener = new MoreTopicOperatePopupHelper.OnMoreTopicOperateActionListener() {
            public void onBackToHomeClick() { calls.add("home"); }
            public void onShareTopicClick() { calls.add("share"); }
            public void onEditTopicClick() { calls.add("edit"); }
            public void onSetTopTopicClick() { calls.add("pin"); }
            public void onCancelTopTopicClick() { calls.add("unpin"); }
            public void onDeleteTopicClick() { calls.add("delete"); }
        };
        PermissionManager.getInstance().setPermissions(Collections.<String>emptySet());
        // With no permissions and false as the flag, the item at position 3 has id 4, and tapping
        // it records no call.
        ActionSheet sheet = MoreTopicOperatePopupHelper.show(activity, false, listener);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(dialog, 3);
        assertEquals(4, ((com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder) sheet.getItem(3)).getId());
        // With the stick and shield permissions and true as the flag, positions 3, 4 and 1 give
        // unpin, delete and share.
        PermissionManager.getInstance().setPermissions(new HashSet<>(Arrays.asList("/content/modify/topic_stick/*", "/content/shield/topic/*")));
        MoreTopicOperatePopupHelper.show(activity, true, listener);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog(), 3);
        MoreTopicOperatePopupHelper.show(activity, true, listener);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog(), 4);
        MoreTopicOperatePopupHelper.show(activity, true, listener);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog(), 1);
        assertEquals("[unpin, delete, share]", calls.toString());
    }
}
