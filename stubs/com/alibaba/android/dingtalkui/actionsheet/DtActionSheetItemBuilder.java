/*
 * Stand-in for the UI library's action-sheet item: an id, a key and the title shown.
 */
package com.alibaba.android.dingtalkui.actionsheet;

public class DtActionSheetItemBuilder {
    private int id;
    public String key;
    private CharSequence title;

    public DtActionSheetItemBuilder setId(int id) {
        this.id = id;
        return this;
    }

    public DtActionSheetItemBuilder setKey(String key) {
        this.key = key;
        return this;
    }

    public DtActionSheetItemBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public int getId() {
        return id;
    }

    public CharSequence getTitle() {
        return title;
    }
}
