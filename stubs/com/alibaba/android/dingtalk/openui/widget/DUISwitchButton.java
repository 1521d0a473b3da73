/* Stand-in for the host program's UI library: a switch whose listener hears the user's toggles
 * only, not setChecked. */
package com.alibaba.android.dingtalk.openui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

public class DUISwitchButton extends Switch {

    public interface OnCheckedChangeListener {
        void onCheckChanged(View view, boolean checked);
    }

    private OnCheckedChangeListener listener;

    public DUISwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (listener != null) {
            listener.onCheckChanged(this, isChecked());
        }
        return handled;
    }
}
