/* Stand-in for the host program's plug-in API: the toast service. */
package com.alibaba.android.dingtalk.extension.service;

import android.content.Context;
import android.widget.Toast;

public class ToastService {
    private final Context context;

    public ToastService(Context context) {
        this.context = context;
    }

    public void showFailToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
