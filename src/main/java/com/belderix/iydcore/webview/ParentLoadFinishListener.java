package com.belderix.iydcore.webview;

import android.view.View;

/**
 * The page of IydWebViewParentLayout said load_finish: the loading picture goes, and a layout
 * set to do so hides its head.
 */
class ParentLoadFinishListener implements IydWebView.OnLoadFinishListener {
    final IydWebViewParentLayout parentLayout;

    ParentLoadFinishListener(IydWebViewParentLayout parentLayout) {
        this.parentLayout = parentLayout;
    }

    @Override
    public void onLoadFinish() {
        parentLayout.setShowLoadingView(false);
        if (parentLayout.doGone && parentLayout.headView != null) {
            parentLayout.headView.setVisibility(View.GONE);
        }
    }
}
