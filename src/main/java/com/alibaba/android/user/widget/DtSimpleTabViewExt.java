/*
 * Keeps the pager as the source of truth. Tapping a tab sets the pager's page, and a page-change
 * listener moves the selection, so tabs and pages stay in step whichever moves first. setItems and
 * setUpWithViewPager may be called in either order, because each one ends by selecting the pager's
 * current page.
 */
package com.alibaba.android.user.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tab titles bound to a pager: a tap on a title shows its page, and the title of the page
 * shown is selected.
 */
public class DtSimpleTabViewExt extends LinearLayout {

    private ViewPager viewPager;

    public DtSimpleTabViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItems(String[] titles) {
        // Rebuilds all the tabs, so calling it again replaces the old titles and their listeners.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            // Copied to a final local so that each listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        // Taps before a pager is bound do nothing.
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally; for example, three tabs each take a
            // third.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Without a pager, the first tab is selected.
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    public void setUpWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Only the matching child is selected; an index outside the range clears them all.
            getChildAt(i).setSelected(i == position);
        }
    }
}
