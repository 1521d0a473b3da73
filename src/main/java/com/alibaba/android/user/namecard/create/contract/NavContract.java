/*
 * Row tap callbacks: plain org rows report a name and id, suggestion rows the whole item.
 */
package com.alibaba.android.user.namecard.create.contract;

import unnamed.SuggestCellItem;

/**
 * What the rows of the name-card org chooser report when tapped.
 */
public interface NavContract {
    interface OnItemSelect {
        void selectOrg(String orgName, long orgId);
    }

    interface OnSuggestItemSelect {
        void selectOrg(SuggestCellItem item);

        /** The fold control of the suggestions was tapped. */
        void span();
    }
}
