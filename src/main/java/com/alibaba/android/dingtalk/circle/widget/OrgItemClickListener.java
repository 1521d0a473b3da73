/*
 * Handles a row tap in the org drop-down built by OrgPopUpWindowHelper. It first shows the tapped
 * row's check mark, then dismisses the helper's popup. Finally it looks the row up in the adapter
 * and passes that row's org info to the listener. The popup is read from the helper at tap time
 * rather than captured, so the one dismissed is the window most recently stored by show.
 */
package com.alibaba.android.dingtalk.circle.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import unnamed.OrgItem;
import unnamed.R;

/**
 * Row click in the org popup: mark the row, dismiss the popup, then report the chosen org.
 */
public final class OrgItemClickListener implements AdapterView.OnItemClickListener {
    final BaseAdapter adapter;
    final OrgPopUpWindowHelper.OnChooseOrgListener listener;
    final OrgPopUpWindowHelper helper;

    public OrgItemClickListener(OrgPopUpWindowHelper helper, OrgPopUpWindowHelper.OnChooseOrgListener onChooseOrgListener, BaseAdapter baseAdapter) {
        this.helper = helper;
        this.listener = onChooseOrgListener;
        this.adapter = baseAdapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (view != null) {
            View selectedView = view.findViewById(R.id.if_selected);
            if (selectedView != null) {
                // Only the tapped row gets its check shown; the others are not cleared here.
                selectedView.setVisibility(View.VISIBLE);
            }
        }
        // A null popup is skipped, so the report below still happens.
        if (this.helper.popupWindow != null) {
            this.helper.popupWindow.dismiss();
        }
        // With no listener, the adapter is never read.
        if (this.listener != null) {
            Object selectedObj = this.adapter.getItem(position);
            // A null or non-OrgItem item is not reported. A null orgInfo is passed along as is.
            if (selectedObj instanceof OrgItem) {
                this.listener.chooseOrgIndex(((OrgItem) selectedObj).orgInfo);
            }
        }
    }
}
