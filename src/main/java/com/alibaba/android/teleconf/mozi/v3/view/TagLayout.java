/*
 * Keeps one TextView per int type, created on first use and reused after that, so repeated calls
 * update the tag in place rather than adding views.
 */
package com.alibaba.android.teleconf.mozi.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of small text tags, one per type, in the order they were first shown. */
public class TagLayout extends LinearLayout {
    private final SparseArray<TextView> tags = new SparseArray<>();

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the tag of a type with the text, or hides it for a null text. */
    public void showTag(int type, CharSequence text) {
        TextView tag = tags.get(type);
        // A new tag is appended at the end, so the row order is the order of first use. Hiding
        // never removes a tag, so its slot is kept.
        if (tag == null) {
            tag = new TextView(getContext());
            tags.put(type, tag);
            addView(tag);
        }
        tag.setText(text);
        // GONE rather than INVISIBLE, so a hidden tag takes no space; an empty but non-null text
        // still shows.
        tag.setVisibility(text == null ? GONE : VISIBLE);
    }

    public TextView findTag(int type) {
        return tags.get(type);
    }
}
