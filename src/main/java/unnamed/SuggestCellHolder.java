/*
 * Binds a SuggestCellItem to a suggestion row. The row holds the organisation name with the search
 * keyword coloured, and a click on the name selects that suggestion. A fold row below has a label
 * and arrow that follow the folded flag, and a click on it calls the listener's span(). The name
 * is shown only for highlighted items, while the fold row follows showFold; a null item hides the
 * name, fold row and fold label.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;

public final class SuggestCellHolder extends BaseCellHolder {
    public SuggestCellHolder(View itemView) {
        super(itemView);
    }

    @Override public final void bind(final Object data) {
        TextView name = (TextView) findView(R.id.name_card_orgs_cell_tv_suggest);
        final SuggestCellItem item = (SuggestCellItem) data;
        if (item != null) {
            // A non-highlighted item hides the name and sets no click listener on it.
            if (!item.highlighted) {
                name.setVisibility(View.GONE);
            } else {
                name.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.name)) {
                    // The contains() check means indexOf below always finds a match, so the span
                    // start is never -1.
                    if (!TextUtils.isEmpty(item.keyword) && item.name.contains(item.keyword)) {
                        String title = item.name;
                        SpannableStringBuilder titleSpanned = new SpannableStringBuilder(title);
                        // Only the first occurrence is coloured: for name "ab cd ab" and keyword
                        // "ab", fromWhere is 0 and the span covers characters 0 to 2.
                        int fromWhere = titleSpanned.toString().indexOf(item.keyword);
                        // Highlight the matched keyword inside the org name
                        titleSpanned.setSpan(
                                new ForegroundColorSpan(AppContext.getInstance().getContext().getResources().getColor(R.color.ui_common_level1_base_color)),
                                fromWhere, fromWhere + item.keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        name.setText(titleSpanned);
                    } else {
                        name.setText(item.name);
                    }
                } else {
                    name.setText("");
                }
                name.setOnClickListener(new View.OnClickListener() {
                    @Override public final void onClick(View v) {
                        if (item.selectListener != null) {
                            item.selectListener.selectOrg(item);
                        }
                    }
                });
            }
            View fold = findView(R.id.name_card_orgs_cell_ll_fold);
            setVisible(fold, item.showFold);
            TextView foldHint = (TextView) findView(R.id.name_card_orgs_cell_tv_fold);
            // The fold label is made visible on each non-null bind because the null branch hides
            // it separately from the fold row.
            foldHint.setVisibility(View.VISIBLE);
            // A folded item shows the collapse label and the up icon; an unfolded one shows expand
            // and down.
            foldHint.setText(item.folded ? AppContext.getInstance().getContext().getString(R.string.dt_bizcard_label_collapse) : AppContext.getInstance().getContext().getString(R.string.dt_bizcard_label_expand));
            IconFontTextView arrow = (IconFontTextView) findView(R.id.name_card_orgs_cell_iv_fold);
            arrow.setText(item.folded ? R.string.icon_up : R.string.icon_down);
            fold.setOnClickListener(new View.OnClickListener() {
                @Override public final void onClick(View v) {
                    if (item.selectListener != null) {
                        item.selectListener.span();
                    }
                }
            });
        } else {
            name.setVisibility(View.GONE);
            setVisible(findView(R.id.name_card_orgs_cell_ll_fold), false);
            setVisible(findView(R.id.name_card_orgs_cell_tv_fold), false);
        }
    }
}
