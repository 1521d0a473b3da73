package com.alibaba.android.user.profile.fragment.orgs;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;

/**
 * The "my info" screen's page of the user's organizations.
 */
public class MyOrgsFragment extends DingtalkBaseFragment {
}
