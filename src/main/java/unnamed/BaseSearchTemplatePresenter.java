/*
 * Keeps the activity and the section view for subclasses and leaves the section contract's methods
 * to them; createPresenter is the factory each template fills in.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.search.template.contract.SearchTemplateSectionContract;

/**
 * Presenter of a search template screen; each template makes the presenter of its sections.
 */
public abstract class BaseSearchTemplatePresenter implements SearchTemplateSectionContract.Presenter {
    protected final DingtalkBaseActivity activity;
    protected final SearchTemplateSectionContract.View view;

    public BaseSearchTemplatePresenter(DingtalkBaseActivity activity, SearchTemplateSectionContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    public abstract SectionPresenter createPresenter();
}
