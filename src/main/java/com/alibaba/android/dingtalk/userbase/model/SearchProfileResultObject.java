/*
 * Turns wire profiles into list rows, copying uid, nick and mobile. Only the static fromIdlList
 * creates them here.
 */
package com.alibaba.android.dingtalk.userbase.model;

import com.alibaba.android.dingtalk.userbase.idl.UserProfileModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One user of a keyword search result list.
 */
public class SearchProfileResultObject {
    public long uid;
    public String nick;
    public String mobile;

    /** Models without uid are left out; a null list gives an empty one. */
    public static List<SearchProfileResultObject> fromIdlList(List models) {
        List<SearchProfileResultObject> results = new ArrayList<>();
        if (models != null) {
            // The raw list is cast unchecked. An element that isn't a UserProfileModel throws
            // ClassCastException inside the loop.
            for (UserProfileModel model : (List<UserProfileModel>) models) {
                // E.g. [uid 5, null, uid null] yields one row, with uid 5, in the input order.
                if (model != null && model.uid != null) {
                    SearchProfileResultObject result = new SearchProfileResultObject();
                    result.uid = model.uid;
                    result.nick = model.nick;
                    result.mobile = model.mobile;
                    results.add(result);
                }
            }
        }
        return results;
    }
}
