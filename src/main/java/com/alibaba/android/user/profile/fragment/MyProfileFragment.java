/*
 * Returns a bare TextView at once and fills it with the card's uid when the repository answers. A
 * failed load leaves the view blank, and each new view starts a new request.
 */
package com.alibaba.android.user.profile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.model.CardUserObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.user.namecard.datasource.NameCardDataSource;

import unnamed.CardRepository;

/**
 * The "my info" screen's profile page: the signed-in user's own name card.
 */
public class MyProfileFragment extends DingtalkBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final so that the anonymous callback can set it after onCreateView has returned.
        final TextView cardView = new TextView(inflater.getContext());
        CardRepository.getInstance().getNameCard(new NameCardDataSource.TaskCallback() {
            @Override
            public void onDataLoaded(CardUserObject card) {
                // Only the uid is shown, as text.
                cardView.setText(String.valueOf(card.uid));
            }

            @Override
            public void onDataNotAvailable(int errorCode) {
            }
        });
        return cardView;
    }
}
