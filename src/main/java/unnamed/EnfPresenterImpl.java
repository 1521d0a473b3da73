/*
 * Holds the template presenter and the section contract presenter it was built with, in final
 * package-visible fields. It has no behaviour beyond keeping them.
 */
package unnamed;

import com.alibaba.android.search.template.contract.SearchTemplateSectionContract;

/**
 * Section presenter of a search template, bound to the template's presenter.
 */
public final class EnfPresenterImpl implements SectionPresenter {
    final BaseSearchTemplatePresenter templatePresenter;
    final SearchTemplateSectionContract.Presenter sectionHost;

    public EnfPresenterImpl(BaseSearchTemplatePresenter templatePresenter, SearchTemplateSectionContract.Presenter sectionHost) {
        this.templatePresenter = templatePresenter;
        this.sectionHost = sectionHost;
    }
}
