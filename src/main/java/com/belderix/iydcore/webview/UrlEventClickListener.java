/*
 * Dialog button listener that dismisses the dialog, then posts a UrlEvent with the stored url and
 * title on the web view's event bus. The button index is ignored, so every button acts the same.
 */
package com.belderix.iydcore.webview;

import android.content.DialogInterface;

import com.belderix.iydtools.event.UrlEvent;

class UrlEventClickListener implements DialogInterface.OnClickListener {
    final JsRouter owner;
    final String url;
    final String title;
    final IydWebView   webView;
    UrlEventClickListener(JsRouter owner,String url,String title,IydWebView    webView) {
        this.owner =    owner;
        this.url    =   url;
        this.title  =   title;
        this.webView    =   webView;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UrlEvent mUrl = new UrlEvent(url, title);
        webView.mEvent.post(mUrl);
    }
}
