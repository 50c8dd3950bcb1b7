package com.belderix.iydcore.webview;

/**
 * Told by IydWebViewFragment when its page has finished loading.
 */
public interface FragmentEventListener {

    void onFinish();
}
