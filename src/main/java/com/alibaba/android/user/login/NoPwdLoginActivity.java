package com.alibaba.android.user.login;

import android.app.Activity;

/**
 * The password-free login page, opened with the temporary token and the kick-out message.
 */
public class NoPwdLoginActivity extends Activity {
}
