/*
 * Binds an OrgCellItem to an organisation row: avatar, title, a certification mark coloured by
 * certifyType, and an optional tile, arrow and divider. A click reports the organisation's title
 * and id to the item's selectListener. A null item resets every one of these views.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;

public final class OrgCellHolder extends BaseCellHolder {
    public OrgCellHolder(View itemView) {
        super(itemView);
    }

    @Override public final void bind(final Object data) {
        AvatarImageView avatarImageView = (AvatarImageView) findView(R.id.name_card_orgs_cell_left_avatar);
        TextView name = (TextView) findView(R.id.name_card_orgs_cell_title);
        final OrgCellItem item = (OrgCellItem) data;
        final IconFontTextView certify = (IconFontTextView) findView(R.id.name_card_orgs_cell_certify);
        // Both branches set every view, so nothing from an earlier bind of this holder stays
        // visible.
        if (item != null) {
            // The avatar is shown only when avatarUrl is non-empty; showAvatar gets null as its
            // first argument and only the URL.
            if (!TextUtils.isEmpty(item.avatarUrl)) {
                avatarImageView.setVisibility(View.VISIBLE);
                avatarImageView.showAvatar(null, item.avatarUrl);
            } else {
                avatarImageView.setVisibility(View.GONE);
            }
            setText(name, item.title);
            // certifyType 1 shows the mark in the warning colour and 2 shows it in blue; any other
            // value, including the default 0, hides it.
            if (item.certifyType == 1) {
                ViewUtils.setVisibility(certify, View.VISIBLE);
                certify.setTextColor(ContextCompat.getColor(certify.getContext(), R.color.ui_common_warming_bg_color));
            } else if (item.certifyType == 2) {
                ViewUtils.setVisibility(certify, View.VISIBLE);
                certify.setTextColor(ContextCompat.getColor(certify.getContext(), R.color.bg_blue));
            } else {
                ViewUtils.setVisibility(certify, View.GONE);
            }
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override public final void onClick(View v) {
                    // selectListener is read at click time, so a listener set after bind still
                    // receives the click.
                    if (item.selectListener != null) {
                        item.selectListener.selectOrg(item.title, item.orgId);
                    }
                }
            });
            setVisible(findView(R.id.name_card_orgs_cell_tv_cell_tile), item.showTile);
            setVisible(findView(R.id.name_card_orgs_cell_arrow), item.showArrow);
            setVisible(findView(R.id.bottom_divider), item.showDivider);
        } else {
            avatarImageView.setVisibility(View.GONE);
            setText(name, "");
            ViewUtils.setVisibility(certify, View.GONE);
            // Clearing the listener stops a click on an empty row from reaching the previous item.
            getItemView().setOnClickListener(null);
            setVisible(findView(R.id.name_card_orgs_cell_tv_cell_tile), false);
            setVisible(findView(R.id.name_card_orgs_cell_arrow), false);
            setVisible(findView(R.id.bottom_divider), false);
        }
    }
}
