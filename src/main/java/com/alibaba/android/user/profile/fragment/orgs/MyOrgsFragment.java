/*
 * Acts as the view side of the org contract. It creates a presenter for itself and asks for the
 * user's orgs. Once showOrgList is called, it lists their names in a simple ListView.
 */
package com.alibaba.android.user.profile.fragment.orgs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.dingtalk.userbase.model.CardOrgInfoObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.user.namecard.create.contract.NameCardOrgsContract;

import java.util.ArrayList;
import java.util.List;

import unnamed.NameCardOrgsPresenter;

/**
 * The "my info" screen's page of the user's organizations.
 */
public class MyOrgsFragment extends DingtalkBaseFragment implements NameCardOrgsContract.ViewContract {
    private ListView orgList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        orgList = new ListView(inflater.getContext());
        // The presenter is not kept, and orgList is assigned before this call, so an answer that
        // comes back at once still finds the list.
        new NameCardOrgsPresenter(this).getMyOrgList(getActivity());
        return orgList;
    }

    @Override
    public void showOrgList(List orgs) {
        List<String> names = new ArrayList<>();
        for (Object org : orgs) {
            // Every element is cast to CardOrgInfoObject, so a list holding another type throws
            // here.
            names.add(((CardOrgInfoObject) org).orgName);
        }
        orgList.setAdapter(new ArrayAdapter<>(orgList.getContext(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void setSuggestList(String keyword, List suggestions) {
    }

    @Override
    public void onFail(String code, String reason) {
    }
}
