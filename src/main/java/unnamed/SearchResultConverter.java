/*
 * Converts the V2 keyword search model into a SearchResult that holds its uid and mobile.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.SearchKeywordResultModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

public final class SearchResultConverter extends TransformingCallback {
    private final UserProfileApi api;

    public SearchResultConverter(UserProfileApi api, ApiEventListener apiEventListener) {
        super(apiEventListener);
        this.api = api;
    }

    @Override
    public final Object transform(Object obj) {
        SearchKeywordResultModel searchKeywordResultModel = (SearchKeywordResultModel) obj;
        if (searchKeywordResultModel == null) {
            // A null model gives a null result rather than an empty SearchResult.
            return null;
        }
        // A new object is made for each result, so separate searches share no state.
        SearchResult searchResult = new SearchResult();
        // LongUtils.longValue is called with 0 as the default value for uid.
        searchResult.uid = LongUtils.longValue(searchKeywordResultModel.uid, 0L);
        // The mobile is copied as it is, null included.
        searchResult.mobile = searchKeywordResultModel.mobile;
        return searchResult;
    }
}
