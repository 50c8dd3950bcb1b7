/*
 * Ties the base web view client to one fragment so page events drive its progress bar, title view
 * and error overlay. The finish and error callbacks never touch the error layout or progress bar
 * directly. They post messages to the fragment's mHandler, where 1 hides the error page, 2 shows
 * it and 3 hides the progress bar. isTabSwitching, set true here on any load error, makes later
 * page finishes show the error page instead of hiding it. Link handling goes first to
 * CMBKeyboardFunc and falls back to the base client.
 */
package com.belderix.iydcore.webview;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import cmb.pb.util.CMBKeyboardFunc;

import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;

class FragmentWebViewClient extends IydWebViewClient {
    final IydWebViewFragment fragment;

    FragmentWebViewClient(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.i("IydWebViewFragment", "mIydWebView setWebViewClient onPageStarted");
        super.onPageStarted(view, url, favicon);
        // Progress restarts at 5 only when the bar is hidden, so a second onPageStarted during a
        // running load keeps the progress already shown.
        if (fragment.progressBar.getVisibility() == View.GONE) {
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.progressBar.setProgress(5);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.i("IydWebViewFragment", "mIydWebView setWebViewClient onPageFinished");

        if (fragment.eventListener != null) {
            fragment.eventListener.onFinish();
        }

        // A fragment-supplied titleText wins unless it is empty or starts with http. The page
        // title is used next, but only if it is not URL-like and names neither of the two excluded
        // hosts. Otherwise the title view keeps its previous text.
        if (!TextUtils.isEmpty(fragment.titleText)
                && !fragment.titleText.startsWith("http")) {
            Logger.i("mIydCustomWebviewTitle", "2222222222 mTitle=" + fragment.titleText);
            fragment.titleView.setText(fragment.titleText);
        } else if (!TextUtils.isEmpty(view.getTitle())
                && !view.getTitle().startsWith("http")
                && !view.getTitle().contains("forum.vendor.example/v2/Comment")
                && !view.getTitle().contains("app.partner.example")) {
            Logger.i("mIydCustomWebviewTitle", "33333333 title=" + view.getTitle());
            fragment.titleView.setText(view.getTitle());
        }

        if (!fragment.isTabSwitching) {
            Logger.i("IydWebViewFragment", "mIydWebView setWebViewClient onPageFinished 1111");
            // Any pending hide-error message is dropped first, so the branches below leave at most
            // one queued decision.
            if (fragment.mHandler.hasMessages(1)) {
                Logger.i("IydWebViewFragment", "mIydWebView setWebViewClient onPageFinished 2222");
                fragment.mHandler.removeMessages(1);
            }

            // A missing title counts as a failure. So does a title that contains /, ? and &, is
            // longer than 20 characters and names the listed host; for example, a 40-character
            // query-style title on that host takes this path.
            if (view.getTitle() == null || (view.getTitle().contains("/") && view.getTitle().contains("?") && view.getTitle().contains("&")
                    && (view.getTitle().length() > 20 && view.getTitle().contains("prerelease.staging.example")))) {
                // 标题像链接时按加载失败处理
                Logger.i("IydWebViewFragment", "mIydWebView setWebViewClient onPageFinished 3333");

                // A null title still only schedules hiding the error page one second later rather
                // than showing it.
                if (view.getTitle() == null) {
                    Logger.i("IydWebViewFragment", "mIydWebView setWebViewClient onPageFinished 4444");
                    fragment.mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    Logger.i("IydWebViewFragment", "mIydWebView setWebViewClient onPageFinished 55555");

                    if (!TextUtils.isEmpty(fragment.titleText) && !fragment.titleText.startsWith("http")) {
                        Logger.i("mIydCustomWebviewTitle", "44444444 mTitle=" + fragment.titleText);
                        fragment.titleView.setText(fragment.titleText);
                    } else {
                        Logger.i("mIydCustomWebviewTitle", "55555555 mTitle=找不到网页");
                        fragment.titleView.setText("找不到网页");
                    }

                    // Shows the error page after one second; by then the title holds the custom
                    // title or the not-found text.
                    fragment.mHandler.sendEmptyMessageDelayed(2, 1000);
                }
            } else {
                Logger.i("IydWebViewFragment", "mIydWebView setWebViewClient onPageFinished 66666");
                fragment.mHandler.sendEmptyMessageDelayed(1, 1000);
            }
        } else {
            // Nothing in this class resets isTabSwitching. While it stays true, every page finish
            // cancels a pending hide and shows the error page.
            Logger.i("IydWebViewFragment", "mIydWebView setWebViewClient onPageFinished 7777");
            if (fragment.mHandler.hasMessages(1)) {
                Logger.i("IydWebViewFragment", "mIydWebView setWebViewClient onPageFinished 88888");
                fragment.mHandler.removeMessages(1);
            }
            fragment.mHandler.sendEmptyMessageDelayed(2, 1000);
        }

        if (fragment.pageLoadListener != null) {
            Logger.i("IydWebViewFragment", "mIydWebView setWebViewClient onPageFinished 99999");
            fragment.pageLoadListener.onPageLoaded();
        }
        // The progress bar is hidden 800 ms after each finish, 200 ms before either error-page
        // message fires.
        fragment.mHandler.sendEmptyMessageDelayed(3, 800);
        Logger.i("IydWebViewFragment", "mIydWebView setWebViewClient onPageFinished 1011010");
        // The base call runs last and injects the script that reports the page's position meta tag
        // through iydbridge.
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.i("IydWebViewFragment", "mIydWebView setWebViewClient onReceivedError 121212");
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Setting the flag makes an onPageFinished that follows this error show the error page as
        // well instead of hiding it.
        fragment.isTabSwitching = true;
        if (fragment.mHandler.hasMessages(1)) {
            Logger.i("IydWebViewFragment", "mIydWebView setWebViewClient onReceivedError 131313");
            fragment.mHandler.removeMessages(1);
        }
        // Sent at once, unlike the one-second delays queued from onPageFinished.
        fragment.mHandler.sendEmptyMessage(2);
        EventTracker.track(fragment, null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("webdebug",  "shouldOverrideUrlLoading 11111111111 url =" + url);
        // A new CMBKeyboardFunc is made for every URL. A true result means it took the URL and the
        // web view must not load it; false hands the URL to the base client's scheme routing.
        boolean flag = new CMBKeyboardFunc(fragment.activity).HandleUrlCall(
                view, url);
        if (!flag) {
            Log.e("webdebug", "shouldOverrideUrlLoading 22222222");
            return super.shouldOverrideUrlLoading(view, url);
        }
        return true;
    }
}
