/*
 * Visitor side of item typing: one overload per item class maps that item to an adapter view type.
 */
package com.alibaba.android.user.namecard.base;

import unnamed.CardItem;
import unnamed.OrgCellItem;
import unnamed.SuggestCellItem;

/**
 * Gives each kind of name-card list item its view type.
 */
public interface TypeFactory {

    int type(CardItem item);

    int type(OrgCellItem item);

    int type(SuggestCellItem item);
}
