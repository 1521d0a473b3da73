/*
 * Pairs marker View and Presenter interfaces for a search template section.
 */
package com.alibaba.android.search.template.contract;

/**
 * A search template's section screen and its presenter.
 */
public interface SearchTemplateSectionContract {
    interface View {
    }

    interface Presenter {
    }
}
