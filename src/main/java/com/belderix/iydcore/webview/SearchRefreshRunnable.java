/*
 * When run, asks the fragment's search field to refresh its suggestions, exactly as
 * SearchRefreshRunnableAlt does.
 */
package com.belderix.iydcore.webview;

class SearchRefreshRunnable implements Runnable {
    final IydWebViewFragment fragment;

    SearchRefreshRunnable(final IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.searchEditText.refreshSuggestions();
    }
}
