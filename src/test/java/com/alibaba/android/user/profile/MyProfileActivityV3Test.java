/*
 * Tests MyProfileActivityV3: with a current user whose card and org are in NameCardService, it
 * opens on the page named by the "index" extra, shows two tabs over a two-page ViewPager, switches
 * pages on tab clicks, and offers a "More" menu item that opens a page. The profile card text
 * fills in asynchronously, so the test waits for it.
 */
package com.alibaba.android.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import com.alibaba.android.dingtalk.userbase.model.CardOrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.CardUserObject;
import com.alibaba.android.user.profile.fragment.MyProfileFragment;
import com.alibaba.android.user.widget.DtSimpleTabViewExt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import unnamed.NameCardService;
import unnamed.R;
import unnamed.UserSessionManager;

@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityV3Test {

    @Test
    public void showsBothTabsOpensTheAskedOneAndItsMenu() throws InterruptedException {
        // User 21 is made current and given a card with uid 21 and an org named "Beta", so both
        // pages have data to show.
        UserSessionManager.getInstance().setCurrentUserId(21);
        CardUserObject card = new CardUserObject();
        card.uid = 21;
        NameCardService.getInstance().putCard(card);
        CardOrgInfoObject org = new CardOrgInfoObject();
        org.orgName = "Beta";
        NameCardService.getInstance().putOrg(21, org);
        // "index" 1 opens the activity on the second page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyProfileActivityV3.class).putExtra("index", 1);
        MyProfileActivityV3 activity = Robolectric.buildActivity(MyProfileActivityV3.class, intent).setup().get();
        assertEquals("My info", activity.getTitle().toString());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_profile_content);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Beta", ((ListView) pager.getChildAt(0)).getAdapter().getItem(0));
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(((MyProfileActivityV3.ProfilePagerAdapter) pager.getAdapter()).getItem(0) instanceof MyProfileFragment);
        DtSimpleTabViewExt tabs = (DtSimpleTabViewExt) activity.findViewById(R.id.tab_profile_title);
        assertEquals("Profile", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Organizations", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Clicking the first tab moves the pager to item 0.
        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        TextView myCard = (TextView) pager.getChildAt(0);
        // The card text loads asynchronously, so the loop sleeps 20 ms and idles up to 250 times,
        // about five seconds, until it is non-empty; it then shows the uid "21".
        for (int i = 0; i < 250 && myCard.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("21", myCard.getText().toString());
        // The service is cleared so the card and org do not carry into other tests.
        NameCardService.getInstance().clear();

        // RoboMenu lets onCreateOptionsMenu run without a real action bar; the item with id
        // Menu.FIRST is "More", and selecting it starts an activity whose data URL is checked.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem more = menu.findItem(Menu.FIRST);
        assertEquals("More", more.getTitle().toString());
        activity.onOptionsItemSelected(more);
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("https://qr.example/user/my_profile_caos.html", opened.getDataString());
    }
}
