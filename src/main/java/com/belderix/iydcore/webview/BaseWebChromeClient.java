package com.belderix.iydcore.webview;

import android.webkit.WebChromeClient;

/**
 * Base of the chrome clients an IydWebView accepts: IydWebView takes no other WebChromeClient.
 */
public class BaseWebChromeClient extends WebChromeClient {
}
