/*
 * Shows the user's own profile as a two-page screen: a personal profile page and an organizations
 * page, switched by a tab bar bound to a ViewPager. The tab titles come from one of two string
 * arrays, chosen by a profile version switch. An optional "index" intent extra selects the first
 * page shown. A "more" action in the toolbar reports a navigation through the user tracker.
 */
package com.alibaba.android.user.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.profile.fragment.MyProfileFragment;
import com.alibaba.android.user.profile.fragment.orgs.MyOrgsFragment;
import com.alibaba.android.user.widget.DtSimpleTabViewExt;

import unnamed.R;
import unnamed.IconUtils;
import unnamed.ProfileVersionUtils;
import unnamed.UserTrackerHolder;

public class MyProfileActivityV3 extends UserBaseActivity {

    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_profile_v3);

        setTitle(R.string.dt_contact_my_info_page_title);
        hideToolbarDivide();

        viewPager = (ViewPager) findViewById(R.id.vp_profile_content);
        // The pager gets its adapter before the tab bar is bound to it, so the tabs can read the
        // page count.
        viewPager.setAdapter(new ProfilePagerAdapter(getSupportFragmentManager()));

        DtSimpleTabViewExt tabContent = (DtSimpleTabViewExt) findViewById(R.id.tab_profile_title);
        // The chosen title array should hold one entry per adapter page (two).
        tabContent.setItems(ProfileVersionUtils.isProfileTabV2Enabled() ? getResources()
                .getStringArray(R.array.profile_tab_title_v2) : getResources()
                .getStringArray(R.array.profile_tab_title));
        tabContent.setUpWithViewPager(viewPager);

        if (getIntent() != null) {
            // The extra defaults to 0, the profile page; 1 opens the organizations page.
            int index = getIntent().getIntExtra("index", 0);
            if (viewPager != null) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu.FIRST is the item id that onOptionsItemSelected checks, so the two must stay in
        // step.
        MenuItem item = menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.more);
        item.setIcon(IconUtils.getThemedIcon(R.string.icon_more, R.attr
                .ui_common_theme_no_pressed_icon_bg_v2));
        // SHOW_AS_ACTION_ALWAYS keeps the icon in the toolbar instead of the overflow menu.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            UserTrackerHolder.get(this)
                    .to("https://qr.example/user/my_profile_caos.html");
        }

        // The super call runs for every item, including after the tracking call above.
        return super.onOptionsItemSelected(item);
    }

    static final class ProfilePagerAdapter extends FragmentPagerAdapter {
        /**
         * Both fragments are created once, in the constructor, and getItem hands back those same
         * instances each time.
         */
        DingtalkBaseFragment[] fragments = new DingtalkBaseFragment[2];

        public ProfilePagerAdapter(FragmentManager fm) {
            super(fm);
            fragments[0] = new MyProfileFragment();
            fragments[1] = new MyOrgsFragment();
        }

        @Override
        public Fragment getItem(int position) {
            // position is 0 or 1, matching the two-element array.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
}
