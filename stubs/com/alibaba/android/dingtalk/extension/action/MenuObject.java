/* Stand-in for the host program's plug-in API: an entry that a plug-in adds to a host menu. */
package com.alibaba.android.dingtalk.extension.action;

public class MenuObject {
}
