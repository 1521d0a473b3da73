/* Stand-in for the host program's UI library: the base activity of plug-in pages. */
package com.alibaba.android.dingtalk.openui.activity;

import android.app.Activity;

public class DUIBaseActivity extends Activity {
}
