/*
 * Builds the section presenter for a search-template section; construction only forwards activity
 * and view to the base.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.search.template.contract.SearchTemplateSectionContract;

public final class SearchTemplateSectionPresenter extends BaseSearchTemplatePresenter {
    public SearchTemplateSectionPresenter(DingtalkBaseActivity dingtalkBaseActivity, SearchTemplateSectionContract.View view) {
        super(dingtalkBaseActivity, view);
    }

    @Override
    public final SectionPresenter createPresenter() {
        // Passes this presenter as both arguments and makes a new instance on each call.
        return new EnfPresenterImpl(this, this);
    }
}
