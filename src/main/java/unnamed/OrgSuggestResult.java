/*
 * Plain data holder; the public suggestions list is null until set.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.CardOrgInfoObject;

import java.util.List;

/**
 * The organisations a search suggests for a keyword.
 */
public final class OrgSuggestResult {
    public List<CardOrgInfoObject> suggestions;
}
