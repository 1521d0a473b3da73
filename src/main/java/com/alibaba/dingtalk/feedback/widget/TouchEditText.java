/*
 * EditText that, on touch down and move, asks its parent not to intercept the gesture, so a drag
 * inside the field stays with the field instead of being taken by an ancestor; the event is then
 * handled as usual by AppCompatEditText.
 */
package com.alibaba.dingtalk.feedback.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchEditText extends AppCompatEditText {
    public TouchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchEditText(Context context) {
        super(context);
    }

    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }

        return super.onTouchEvent(e);
    }
}
