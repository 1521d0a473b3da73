/*
 * Each show call builds a new adapter, gives it the selected org id, and puts it in a ListView
 * that has an OrgItemClickListener. It then opens a focusable popup below the anchor, with full
 * width and content height. The popup is stored in a field, which the click listener reads to
 * dismiss it, and is also returned to the caller.
 */
package com.alibaba.android.dingtalk.circle.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;

/**
 * The org drop-down menu: a popup list of the user's orgs under an anchor view. A row click
 * closes it and reports the chosen org.
 */
public class OrgPopUpWindowHelper {
    /**
     * Replaced on every show call, so only the latest popup is reachable here.
     */
    PopupWindow popupWindow;

    public interface OnChooseOrgListener {
        void chooseOrgIndex(OrgInfoObject orgInfo);
    }

    public PopupWindow show(View anchor, long selectedOrgId, OnChooseOrgListener listener) {
        Context context = anchor.getContext();
        HomeOrgDropMenuAdapter adapter = new HomeOrgDropMenuAdapter(context);
        adapter.selectedOrgId = selectedOrgId;
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OrgItemClickListener(this, listener, adapter));
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }
}
