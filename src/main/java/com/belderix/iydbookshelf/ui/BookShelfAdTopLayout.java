package com.belderix.iydbookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.ui.ptr.PtrFrameLayout;

/**
 * The shelf's pull-down header holding the top ads (three header covers, the carousel and the
 * mini banner). It tells its listener when it comes into view and when it leaves it.
 */
public class BookShelfAdTopLayout extends FrameLayout implements PtrFrameLayout.PtrUIHandler {

    private OnHeaderViewListener mListener;
    private boolean mShown = false;

    public BookShelfAdTopLayout(Context context) {
        this(context, null);
    }

    public BookShelfAdTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.shelf_ad_top_layout, this, true);
    }

    public void setOnHeaderViewListener(OnHeaderViewListener listener) {
        mListener = listener;
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, int offset) {
        boolean shown = offset > 0;
        if (shown != mShown) {
            mShown = shown;
            if (mListener != null) {
                mListener.onHeaderVisibilityChanged(shown);
            }
        }
    }

    public interface OnHeaderViewListener {
        void onHeaderVisibilityChanged(boolean visible);
    }
}
