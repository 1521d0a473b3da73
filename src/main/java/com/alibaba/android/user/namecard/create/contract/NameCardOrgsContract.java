/*
 * Presenter actions take the activity, plus a keyword for suggestions. Results come back through
 * the view as raw lists, or as a failure code and reason.
 */
package com.alibaba.android.user.namecard.create.contract;

import android.app.Activity;

import java.util.List;

/**
 * The org chooser of name-card creation: its presenter's actions and what its view shows.
 */
public interface NameCardOrgsContract {
    interface ActionListener {
        void getSuggestionList(Activity activity, String keyword);

        void getMyOrgList(Activity activity);
    }

    interface ViewContract {
        /**
         * The keyword is passed back together with its results.
         */
        void setSuggestList(String keyword, List suggestions);

        void showOrgList(List orgs);

        void onFail(String code, String reason);
    }
}
