package com.alibaba.android.user.namecard.base;

import unnamed.CardItem;

/**
 * Gives each kind of name-card list item its view type.
 */
public interface TypeFactory {

    int type(CardItem item);
}
