package com.alibaba.android.user.profile.fragment;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;

/**
 * The "my info" screen's profile page.
 */
public class MyProfileFragment extends DingtalkBaseFragment {
}
