/*
 * Element side of the item typing: an implementation returns the factory overload's answer for
 * itself.
 */
package com.alibaba.android.user.namecard.base;

/**
 * A list item that tells its view type through the factory.
 */
public interface Visitable {

    int type(TypeFactory typeFactory);
}
