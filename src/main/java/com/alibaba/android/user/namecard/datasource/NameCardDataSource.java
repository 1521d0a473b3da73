/*
 * Asynchronous source of the user's card: load it, change its style or save edits, each answered
 * through one TaskCallback.
 */
package com.alibaba.android.user.namecard.datasource;

import com.alibaba.android.dingtalk.userbase.model.CardUserObject;

/**
 * Where the signed-in user's name card comes from and where its edits go.
 */
public interface NameCardDataSource {

    interface TaskCallback {
        void onDataLoaded(CardUserObject card);

        /**
         * Receives an int error code in place of the card.
         */
        void onDataNotAvailable(int errorCode);
    }

    void getNameCard(TaskCallback callback);

    void editNameCardStyleV2(String styleId, TaskCallback callback);

    void editNameCard(CardUserObject cardUser, TaskCallback callback);
}
