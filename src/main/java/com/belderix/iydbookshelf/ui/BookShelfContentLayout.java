package com.belderix.iydbookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.belderix.iydbookshelf.ui.ptr.PtrFrameLayout;

/**
 * The shelf's content under the ad header. The header may be pulled down only while there are
 * ads to show (setCanDoRefresh) and the shown book list is at its top.
 */
public class BookShelfContentLayout extends LinearLayout implements PtrFrameLayout.PtrHandler {

    private boolean mCanDoRefresh = false;

    public BookShelfContentLayout(Context context) {
        super(context);
    }

    public BookShelfContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanDoRefresh(boolean canDoRefresh) {
        mCanDoRefresh = canDoRefresh;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame) {
        return mCanDoRefresh && !canScrollUp(this);
    }

    // Whether a shown list inside group is scrolled away from its top.
    private static boolean canScrollUp(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (child instanceof AbsListView) {
                if (child.canScrollVertically(-1)) {
                    return true;
                }
            } else if (child instanceof ViewGroup && canScrollUp((ViewGroup) child)) {
                return true;
            }
        }
        return false;
    }
}
