package com.alibaba.android.dingtalkbase;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class DingtalkBaseFragment extends Fragment {
}
