package com.belderix.iydcore.webview;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

/**
 * Chrome client of IydWebViewParentLayout: moves its progress bar and, while the title comes
 * from the page, shows the page's title in the head.
 */
class ParentChromeClient extends BaseWebChromeClient {
    final IydWebViewParentLayout parentLayout;

    ParentChromeClient(IydWebViewParentLayout parentLayout) {
        this.parentLayout = parentLayout;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 100) {
            parentLayout.progressBar.setVisibility(View.GONE);
        } else {
            parentLayout.progressBar.setVisibility(View.VISIBLE);
            parentLayout.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (parentLayout.titleFromWeb && parentLayout.titleView != null && !TextUtils.isEmpty(title)
                && !title.startsWith("http")) {
            parentLayout.titleView.setText(title);
        }
    }
}
