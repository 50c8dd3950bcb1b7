/*
 * Reloads the fragment's web view with everything from the first user parameter onward replaced by
 * freshly built common request parameters. Any exception is printed and the load is skipped.
 */
package com.belderix.iydcore.webview;

import com.belderix.iydtools.utils.RequestParams;

class AppendUserParamsRunnable implements Runnable {
    final IydWebViewFragment fragment;
    final String url;

    AppendUserParamsRunnable(final IydWebViewFragment fragment, final String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // Cut the old user parameters off and append the current common parameters.
            String mURL;
            if (url.contains("?user=")) {
                String base = url.substring(0, url.indexOf("?user="));
                mURL = base;
            } else if(url.contains("&user=")){
                String base = url.substring(0, url.indexOf("&user="));
                mURL = base;
            } else {
                return;
            }
            String mURL2;
            if (mURL.contains("?")) {
                mURL2 = mURL + "&" + RequestParams.buildCommonParams(fragment.mActivity, "");
            } else {
                mURL2 = mURL + "?" + RequestParams.buildCommonParams(fragment.mActivity, "");
            }
            fragment.webView.loadUrl(mURL2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
