/*
 * Row data for an organisation suggestion, bound by SuggestCellHolder; type() dispatches to the
 * TypeFactory overload for this class or returns -1 without a factory.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.CardOrgInfoObject;
import com.alibaba.android.user.namecard.base.TypeFactory;
import com.alibaba.android.user.namecard.base.Visitable;
import com.alibaba.android.user.namecard.create.contract.NavContract;

public final class SuggestCellItem implements Visitable {
    public String description;
    public String name;
    public long orgId;
    public String keyword;
    public NavContract.OnSuggestItemSelect selectListener;
    public boolean showFold;
    public boolean folded;
    public boolean highlighted;

    /**
     * New items start highlighted and folded, with the fold row hidden.
     */
    public SuggestCellItem() {
        showFold = false;
        folded = true;
        highlighted = true;
    }

    @Override public final int type(TypeFactory typeFactory) {
        if (typeFactory != null) {
            return typeFactory.type(this);
        }
        return -1;
    }

    public static final CardOrgInfoObject toOrgInfo(SuggestCellItem item) {
        // A null item yields an empty CardOrgInfoObject rather than null; otherwise only orgId and
        // name are copied, and description and keyword are left behind.
        CardOrgInfoObject orgInfoObject = new CardOrgInfoObject();
        if (item != null) {
            orgInfoObject.orgId = item.orgId;
            orgInfoObject.orgName = item.name;
        }
        return orgInfoObject;
    }
}
