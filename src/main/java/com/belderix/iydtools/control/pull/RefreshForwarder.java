package com.belderix.iydtools.control.pull;

/**
 * Hands a pull's refresh on to the listener that wants the pulled view.
 */
class RefreshForwarder implements com.belderix.iydtools.pull.PullToRefreshBase.OnRefreshListener {

    final PullToRefreshBase<?> view;

    RefreshForwarder(PullToRefreshBase<?> view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        notifyListener(view);
    }

    private static <T extends android.view.View> void notifyListener(PullToRefreshBase<T> view) {
        if (view.refreshListener != null) {
            view.refreshListener.onRefresh(view);
        }
    }
}
