package com.belderix.iydtools.control.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The pull-to-refresh base whose listener is told which view was pulled. Views a layout puts
 * inside it go into the wrapped view.
 */
public abstract class PullToRefreshBase<T extends View> extends com.belderix.iydtools.pull.PullToRefreshBase<T> {

    OnRefreshListener<T> refreshListener;

    public PullToRefreshBase(Context context) {
        super(context);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
        super.setOnRefreshListener(new RefreshForwarder(this));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        T view = getRefreshableView();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }
}
