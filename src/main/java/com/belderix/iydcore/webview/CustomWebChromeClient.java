/*
 * Keeps the fragment's title bar, progress bar and pull-to-refresh state in step with page
 * loading, and swaps in a full-screen view for video. onReceivedTitle prefers the fragment's
 * preset titleText over the page's own title, and skips any text that starts with "http" or equals
 * the URL minus its first seven characters. onShowCustomView and onHideCustomView work as a pair
 * sharing customView. The first hides the web view root, shows the video layout and forces
 * landscape full screen. The second reverses this in portrait.
 */
package com.belderix.iydcore.webview;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.Logger;

class CustomWebChromeClient extends BaseWebChromeClient {
    final IydWebViewFragment fragment;

    CustomWebChromeClient(final IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        Logger.i("IydWebViewFragment", "mIydWebView setWebChromeClient onReceivedTitle 131313");
        if (!TextUtils.isEmpty(fragment.webView.getUrl()) && fragment.webView.getUrl().length() > 7) {
            // A preset fragment title wins. The page title is used only when titleText is empty or
            // starts with "http".
            if (!TextUtils.isEmpty(fragment.titleText) && !fragment.titleText.startsWith("http")) {
                String mUrl = fragment.webView.getUrl();
                mUrl = mUrl.substring(7, mUrl.length());
                Log.i("webviewTittle", "mTitle:" + fragment.titleText + "\nmUrl:" + mUrl);
                if (!fragment.titleText.equals(mUrl)) {
                    Log.i("webviewTittle", "---->>>mTitle:" + fragment.titleText);
                    Logger.i("mIydCustomWebviewTitle", "66666666666 mTitle=" + fragment.titleText);
                    fragment.titleView.setText(fragment.titleText);
                }
            } else if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                String mUrl = fragment.webView.getUrl();
                mUrl = mUrl.substring(7, mUrl.length());
                Log.i("webviewTittle", "title:" + title + "\nmUrl:" + mUrl);
                if (!title.equals(mUrl)) {
                    Log.i("webviewTittle", "---->title:" + title);
                    Logger.i("mIydCustomWebviewTitle", "777777777 title=" + title);
                    fragment.titleView.setText(title);
                }
            }
            super.onReceivedTitle(view, title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Logger.i("IydWebViewFragment", "setWebChromeClient onProgressChanged newProgress=" + newProgress);
        // The bar only moves forward and is never set to 100 here. A late lower report, such as 40
        // after 60, is ignored.
        if (newProgress < 100 && newProgress > fragment.progressBar.getProgress()) {
            fragment.progressBar.setProgress(newProgress);
        }
        // Completion ends any pull-to-refresh animation. Focus is requested on the web view only
        // when isAppForeground reports false.
        if (newProgress == 100) {
            if (fragment.pullToRefreshWebView != null) {
                fragment.pullToRefreshWebView.onRefreshComplete();
            }
            if (!DeviceUtil.isAppForeground(fragment.application)) {
                view.requestFocus();
            }
        }
        super.onProgressChanged(view, newProgress);
    }

    /**
     * Non-null while a full-screen custom view is shown, which blocks a second one from being
     * shown.
     */
    private View customView = null;
    /**
     * The callback handed over together with the custom view currently shown.
     */
    private WebChromeClient.CustomViewCallback customViewCallback = null;

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // If a view is already shown, the new request is declined at once by telling the caller
        // its view is hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        fragment.videoLayout.setVisibility(View.VISIBLE);
        fragment.videoLayout.addView(view);
        fragment.webviewRootLayout.setVisibility(View.GONE);

        customView = view;
        customViewCallback = callback;

        // Switches to landscape and full screen for video. onHideCustomView restores portrait and
        // calls clearFullscreenFlags.
        fragment.mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        fragment.mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onHideCustomView() {
        // Nothing happens unless a custom view is showing, so repeated hide calls have no effect.
        if (customView != null) {
            fragment.videoLayout.setVisibility(View.GONE);
            fragment.videoLayout.removeView(customView);
            customView = null;
            fragment.webviewRootLayout.setVisibility(View.VISIBLE);
            fragment.mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fragment.clearFullscreenFlags();
        }
    }
}
