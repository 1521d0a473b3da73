/*
 * Shared base for the user module's screens, adding a way to flatten the framework action bar.
 */
package com.alibaba.android.user;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the user module's screens.
 */
public class UserBaseActivity extends FragmentActivity {

    /** Drops the shadow line under the action bar. */
    public void hideToolbarDivide() {
        // getActionBar is null when the theme has no action bar, and then nothing happens.
        if (getActionBar() != null) {
            getActionBar().setElevation(0);
        }
    }
}
