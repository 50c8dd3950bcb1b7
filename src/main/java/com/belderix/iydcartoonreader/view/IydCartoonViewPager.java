package com.belderix.iydcartoonreader.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The page-by-page view of the cartoon reader: one picture a page.
 */
public class IydCartoonViewPager extends ViewPager {

    public IydCartoonViewPager(Context context) {
        super(context);
    }

    public IydCartoonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the page at index, sliding to it when smooth is set.
     */
    public void jumpToPage(int index, boolean smooth) {
        setCurrentItem(index, smooth);
    }

    public void setPageChangeListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }
}
