/*
 * Contract for the video conference home screen: it supplies its host Activity and accepts
 * replacement history and schedule lists, each refresh returning a boolean.
 */
package com.alibaba.android.teleplugin.home.video;

import android.app.Activity;

import com.alibaba.android.teleconf.data.ConfRecordItem;

import java.util.List;

import unnamed.ConfScheduleItem;

/**
 * 视频聊天首页的显示接口，对数据进行绑定
 */
public interface IConfHomeView {

    Activity getActivity();



    /**
     * 刷新列表中数据
     *
     * @param confItems    刷新的数据
     */
    boolean refreshHistoryList(List<ConfRecordItem> confItems);



    boolean refreshScheduleList(List<ConfScheduleItem> refreshItems);
}
