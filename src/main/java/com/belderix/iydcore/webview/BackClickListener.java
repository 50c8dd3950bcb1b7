/*
 * Handles the fragment's back button: it records a tracking event, then either steps back in the
 * web view's history or finishes the host activity.
 */
package com.belderix.iydcore.webview;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BackClickListener implements View.OnClickListener {
    final IydWebViewFragment fragment;

    BackClickListener(final IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.track(fragment.fragmentTag + fragment.backSuffix, fragment.fragmentTag);
        // A search fragment finishes its activity here, but execution continues, so the checks
        // below still run.
        if (fragment.isSearch) {
            fragment.getHostActivity().finish();
        }
        // Defaults to true, so only a CustomWebviewActivity can refuse in-page back navigation,
        // through isGoBack.
        boolean canGoBack = true;
        if (fragment.mActivity instanceof CustomWebviewActivity) {
            canGoBack = ((CustomWebviewActivity) fragment.mActivity).isGoBack();
        }
        if (!canGoBack || !fragment.webView.canGoBack()) {
            fragment.getHostActivity().finish();
            if (fragment.mActivity instanceof CustomWebviewActivity) {
                ((CustomWebviewActivity) fragment.mActivity).onEmptyHook();
            }
        } else {
            fragment.webView.goBack();
        }
    }
}
