/*
 * Row data for an organisation cell, bound by OrgCellHolder; type() dispatches to the TypeFactory
 * overload for this class and returns -1 when no factory is given.
 */
package unnamed;

import com.alibaba.android.user.namecard.base.TypeFactory;
import com.alibaba.android.user.namecard.base.Visitable;
import com.alibaba.android.user.namecard.create.contract.NavContract;

public final class OrgCellItem implements Visitable {
    public String avatarUrl;
    public String title;
    public long orgId;
    public NavContract.OnItemSelect selectListener;
    public boolean showTile;
    public boolean showArrow;
    public boolean showDivider;
    public int certifyType;
    public boolean highlighted;

    /**
     * By default the divider is shown and the tile, arrow and highlight are off; certifyType stays
     * 0, which shows no certification mark.
     */
    public OrgCellItem() {
        showTile = false;
        showArrow = false;
        showDivider = true;
        highlighted = false;
    }

    @Override public final int type(TypeFactory typeFactory) {
        if (typeFactory != null) {
            return typeFactory.type(this);
        }
        return -1;
    }
}
