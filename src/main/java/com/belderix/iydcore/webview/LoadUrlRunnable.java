/*
 * Defers a web view load: when run, it loads the stored URL into the web view of the fragment
 * reached through the NewWindowReceiver.
 */
package com.belderix.iydcore.webview;

class LoadUrlRunnable implements Runnable {
    final IydWebViewFragment.NewWindowReceiver owner;
    final String url;

    LoadUrlRunnable(final IydWebViewFragment.NewWindowReceiver owner, final String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        owner.fragment.webView.loadUrl(url);
    }
}
