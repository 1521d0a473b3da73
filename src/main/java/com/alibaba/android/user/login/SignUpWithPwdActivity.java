package com.alibaba.android.user.login;

import android.app.Activity;

/**
 * The login page with account and password.
 */
public class SignUpWithPwdActivity extends Activity {
}
