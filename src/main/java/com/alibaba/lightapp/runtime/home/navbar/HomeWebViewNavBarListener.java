/*
 * Declares the calls a home web view makes to drive its navigation bar: title and subtitle, action
 * bar visibility, a more-menu, indexed option menus with text, icons, tags and red markers, and a
 * title drop list.
 */
package com.alibaba.lightapp.runtime.home.navbar;

import android.graphics.drawable.Drawable;

import java.util.List;

import unnamed.TitleDropListItem;

public interface HomeWebViewNavBarListener {
    void setTitle(String title);

    void updateSubTitle(String subTitle, String subTitleColor, boolean visible);

    void setActionBarVisibilty(boolean visible);

    void setMoreMenuVisibility(int visibility);

    void setOptionMenuVisibility(int visibility);

    void setOptionMenuBackgroundResource(int resId);

    void setOptionMenuTextColor(int color);

    void setOptionMenuBackground(Drawable background);

    void setOptionMenuText(int index, String text);

    /**
     * Unlike the single-argument overload, this one takes an index that picks one option menu
     * entry, as do the other index-taking methods.
     */
    void setOptionMenuVisibility(int index, int visibility);

    void setOptionMenuIcon(int index, int resId);

    /**
     * Same entry as the resource-id overload, but the icon is given as a URL string.
     */
    void setOptionMenuIcon(int index, String iconUrl);

    void setOptionMenuTag(int index, int key, Object tag);

    void setMoreMenuIcon(int resId);

    void setMoreMenuText(String text);

    void setMoreMenuDisable(boolean disable);

    void setMoreMenuTag(int key, Object tag);

    void showTitleDropList(List<TitleDropListItem> items);

    void updateTitleRightIcon(boolean show, int resId, String iconUrl, List<String> iconUrls);

    void resetTitleClickEvent(boolean clickable);

    void updateRedDotBesideTitle(boolean show);

    /**
     * The matching hide call takes only the index.
     */
    void setOptionMenuRedView(int index, int type, String text);

    void hideOptionMenuRedView(int index);

    void hideMoreMenuRedView();
}
