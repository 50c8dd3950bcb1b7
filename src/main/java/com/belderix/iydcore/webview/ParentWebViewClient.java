package com.belderix.iydcore.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import cmb.pb.util.CMBKeyboardFunc;

/**
 * Web view client of IydWebViewParentLayout: runs its progress bar, shows the error page when a
 * load fails and hides it once a page has loaded, shows the head as the page asked, and tells the
 * layout's page-finish listener.
 */
class ParentWebViewClient extends IydWebViewClient {
    final IydWebViewParentLayout parentLayout;

    ParentWebViewClient(IydWebViewParentLayout parentLayout) {
        this.parentLayout = parentLayout;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        parentLayout.progressBar.setVisibility(View.VISIBLE);
        parentLayout.progressBar.setProgress(5);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        parentLayout.progressBar.setVisibility(View.GONE);
        if (!parentLayout.loadError) {
            parentLayout.handler.sendEmptyMessage(MainHandler.HIDE_ERROR);
        }
        if (parentLayout.headView != null) {
            Boolean visible = parentLayout.titleVisibleMap.get(url);
            boolean showHead = visible == null ? parentLayout.visible : visible;
            parentLayout.headView.setVisibility(showHead ? View.VISIBLE : View.GONE);
        }
        if (parentLayout.titleFromWeb && parentLayout.titleView != null && !TextUtils.isEmpty(view.getTitle())
                && !view.getTitle().startsWith("http")) {
            parentLayout.titleView.setText(view.getTitle());
        }
        if (parentLayout.mWebviewPageFinish != null) {
            parentLayout.mWebviewPageFinish.onPageLoaded();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        parentLayout.loadError = true;
        parentLayout.handler.sendEmptyMessage(MainHandler.SHOW_ERROR);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (new CMBKeyboardFunc((Activity) view.getContext()).HandleUrlCall(view, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
