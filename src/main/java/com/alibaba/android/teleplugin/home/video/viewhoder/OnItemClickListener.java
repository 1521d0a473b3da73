/*
 * Callback that receives the tapped view and its list item for clicks and long clicks.
 */
package com.alibaba.android.teleplugin.home.video.viewhoder;

import android.view.View;

import unnamed.ConfListItem;

/**
 * 列表中Item的点击事件处理
 */

public interface OnItemClickListener {

    void onItemClick(View view, ConfListItem item);


    boolean onItemLongClick(View view, ConfListItem item);


}
