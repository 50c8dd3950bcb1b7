package com.belderix.iydcore.webview;

import android.content.Context;

/**
 * Clears parentLayout.loadError before every page load (not a script's) or reload, and blanks
 * the title before going back.
 */
class ParentAwareWebView extends IydWebView {
    final IydWebViewParentLayout parentLayout;

    ParentAwareWebView(final IydWebViewParentLayout parentLayout, final Context context) {
        super(context);
        this.parentLayout = parentLayout;
    }

    @Override
    public void loadUrl(String url) {
        if (url == null || !url.startsWith("javascript:")) {
            parentLayout.loadError = false;
        }
        super.loadUrl(url);
    }

    @Override
    public void reload() {
        parentLayout.loadError = false;
        super.reload();
    }

    @Override
    public void goBack() {
        // Blanked so the previous page's title is not shown while going back.
        if (parentLayout.titleView != null) {
            parentLayout.titleView.setText("");
        }
        super.goBack();
    }
}
