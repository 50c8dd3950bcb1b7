package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.book.BackWebviewUrlEvent;

/**
 * Page-finish listener of CustomWebviewActivity: a page opened to lead back to a web view
 * (isOpenBackWebview) asks, once it has loaded, for the url to go back to.
 */
class CustomWebviewCallback implements FragmentEventListener {
    final CustomWebviewActivity activity;

    CustomWebviewCallback(CustomWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        if (activity.openBackWebview) {
            activity.openBackWebview = false;
            activity.mEvent.post(new BackWebviewUrlEvent());
        }
    }
}
