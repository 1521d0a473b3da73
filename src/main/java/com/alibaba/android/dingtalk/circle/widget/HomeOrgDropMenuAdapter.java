/*
 * List adapter for the organization drop menu. It shows each organization's logo and name, and
 * either a check mark for the selected organization or an unread badge for the others. Items come
 * from OrgDataManager once, at construction. Callers set selectedOrgId and then refresh the list.
 */
package com.alibaba.android.dingtalk.circle.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.OrgDataManager;
import unnamed.OrgItem;
import unnamed.R;
import unnamed.ResourceStrings;

public class HomeOrgDropMenuAdapter extends BaseAdapter {

    /**
     * Logo media id used when an organization has no logo of its own.
     */
    private static final String defaultLogoMediaId = "@lALOEeXAAszIzMg";
    private List<OrgItem> orgItems = new ArrayList<OrgItem>();
    private Context context;

    /**
     * Compared with each item's orgId in getView; changing it takes effect only after the list
     * redraws.
     */
    public long selectedOrgId;

    public HomeOrgDropMenuAdapter(Context context) {
        this.context = context;
        // The list is taken once here, so later changes in OrgDataManager show only if the same
        // list object is changed in place.
        this.orgItems = OrgDataManager.getInstance().getOrgItems();
    }

    @Override
    public int getCount() {
        return orgItems == null ? 0 : orgItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside the list return null, and getView then leaves that row's views
        // unchanged.
        if (position >= 0 && position < orgItems.size()) {
            return orgItems.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled; the holder stored as the view's tag saves repeated lookups. Each bind
        // therefore sets every visibility and color again, so a reused row does not keep the
        // previous item's state.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.circle_home_oa_drop_menu_item, null);
            holder.logoView = (AvatarImageView) convertView.findViewById(R.id.icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.checkView = (IconFontTextView) convertView.findViewById(R.id.if_selected);
            holder.unreadView = (TextView) convertView.findViewById(R.id.item_micro_unread_count_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrgItem item = (OrgItem) getItem(position);
        if (item != null && item.orgInfo != null) {
            OrgInfoObject data = item.orgInfo;

            holder.logoView.setVisibility(View.VISIBLE);
            String mediaId = data.logoMediaId;
            AvatarImageView logoView = holder.logoView;
            // The parent is cast to AbsListView for the avatar loader, so this adapter must back
            // an AbsListView.
            AbsListView listView = (AbsListView) parent;
            if (logoView != null) {
                logoView.loadAvatar("", TextUtils.isEmpty(mediaId) ? defaultLogoMediaId : mediaId, listView);
            }

            holder.nameView.setText(data.orgName);
            // The selected row hides its unread badge even when it has unread items.
            if (selectedOrgId == data.orgId) {
                // 选中
                holder.checkView.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(ResourceStrings.getColor(R.color.ui_common_blue1_color));
                holder.unreadView.setVisibility(View.GONE);
            } else {
                holder.checkView.setVisibility(View.GONE);
                holder.nameView.setTextColor(ResourceStrings.getColor(R.color.ui_common_level1_base_color));
                if (item.unreadCount > 0) {
                    holder.unreadView.setVisibility(View.VISIBLE);
                    // The badge caps at 99: a count of 150 shows "99+", 5 shows "5", and 0 hides
                    // the badge.
                    if (item.unreadCount > 99) {
                        holder.unreadView.setText("99+");
                    } else {
                        holder.unreadView.setText(String.valueOf(item.unreadCount));
                    }
                } else {
                    holder.unreadView.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    final class ViewHolder {
        AvatarImageView logoView;
        TextView nameView;
        IconFontTextView checkView;
        TextView unreadView;
    }
}
