/*
 * Implements WebViewControl for the fragment. loadUrl and reload only log. goBack consumes the
 * back press to leave landscape full screen; otherwise it restores the custom title and reports
 * the press as not consumed.
 */
package com.belderix.iydcore.webview;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.belderix.iydtools.utils.Logger;

class FragmentWebViewControl implements WebViewControl {
    final IydWebViewFragment fragment;

    FragmentWebViewControl(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadUrl(String url) {
        Logger.i("IydWebViewFragment", "mIydWebView setmIWebview loadUrl");
    }

    @Override
    public void reload() {
        Logger.i("IydWebViewFragment", "mIydWebView setmIWebview reload");
    }

    @Override
    public boolean goBack() {
        Logger.i("IydWebViewFragment", "mIydWebView setmIWebview goBack");
        // In landscape the back press ends here: orientation returns to portrait,
        // clearFullscreenFlags runs and true marks the press as consumed.
        if (fragment.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // 横屏退出全屏
            fragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fragment.clearFullscreenFlags();
            return true;
        } else {

            if (fragment.titleView != null && !TextUtils.isEmpty(fragment.titleText)
                    && !fragment.titleText.startsWith("http")) {
                Logger.i("mIydCustomWebviewTitle", "111111111111111111 mTitle=" + fragment.titleText);
                fragment.titleView.setText(fragment.titleText);
            }

            // Returns false even after the title was reset, since nothing was consumed here.
            return false;
        }
    }
}
