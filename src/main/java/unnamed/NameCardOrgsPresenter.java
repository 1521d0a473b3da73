/*
 * Presenter for the organisation picker. It asks SearchInterface for organisation suggestions that
 * match a keyword and NameCardService for the user's own organisations, then pushes each answer to
 * the ViewContract. Both listeners are passed through UserTrackerHolder.wrap together with the
 * activity before the request is made.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.search.base.SearchInterface;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.namecard.create.contract.NameCardOrgsContract;

import java.util.List;

public final class NameCardOrgsPresenter implements NameCardOrgsContract.ActionListener {
    private NameCardOrgsContract.ViewContract view;

    public NameCardOrgsPresenter(NameCardOrgsContract.ViewContract viewContract) {
        view = viewContract;
    }

    @Override
    public final void getSuggestionList(Activity activity, final String keyword) {
        // Empty or whitespace-only keywords send no request, so the view receives no update for
        // them.
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(keyword.trim()) && keyword.length() > 0) {
            SearchInterface.getInstance().searchOrgSuggestions(SearchSession.current(), keyword, UserTrackerHolder.wrap(new ApiEventListener() {
                @Override
                public final void onDataReceived(Object o) {
                    OrgSuggestResult result = (OrgSuggestResult) o;
                    if (result != null) {
                        // The keyword is returned with the suggestions so the view can tell which
                        // query they answer; a null result leaves the view unchanged.
                        view.setSuggestList(keyword, result.suggestions);
                    }
                }

                @Override
                public final void onException(String code, String reason) {
                    // On failure the view gets null for both the keyword and the list.
                    view.setSuggestList(null, null);
                }

                @Override public final void onProgress(Object o, int progress) {
                }
            }, ApiEventListener.class, activity));
        }
    }

    @Override
    public final void getMyOrgList(Activity activity) {
        ApiEventListener listener = UserTrackerHolder.wrap(new ApiEventListener() {
            @Override
            public final void onDataReceived(Object object) {
                List orgInfoObjects = (List) object;
                // The response is passed on as a raw List without checking element types.
                view.showOrgList(orgInfoObjects);
            }

            @Override
            public final void onException(String code, String reason) {
                view.onFail(code, reason);
            }

            @Override
            public final void onProgress(Object object, int progress) {
            }
        }, ApiEventListener.class, activity);
        NameCardService.getInstance().getMyOrgList(listener);
    }
}
