/*
 * Pull-to-refresh container whose refreshable child is inflated from a layout holding an
 * IydWebView. createRefreshableView stores that web view in webView, and each constructor uses it
 * right after super returns to install a chrome client tied to this container, alongside a refresh
 * listener. Pulling down is allowed at the top of the page, and pulling up once the scroll reaches
 * the bottom.
 */
package com.belderix.iydcore.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;

import com.belderix.iydcore.R;
import com.belderix.iydtools.pull.PullToRefreshBase;
import com.belderix.iydtools.utils.Logger;

/**
 * This class is responsible for wrapping the Webview in a pull-to-refresh
 * Widget. It handles all the hooks back into the Webview to check the position,
 * etc.
 */
public class PullToRefreshWebView extends PullToRefreshBase<View> {

    /**
     * Has no initializer, so a value assigned during the super constructor is not reset
     * afterwards.
     */
    IydWebView webView;
    private final OnRefreshListener refreshListener = new RefreshListener(this);
    private final WebChromeClient chromeClient = new RefreshChromeClient(this);

    public PullToRefreshWebView(Context context) {
        super(context);
        setOnRefreshListener(refreshListener);
        webView.setWebChromeClient(chromeClient);
    }

    public PullToRefreshWebView(Context context, int mode) {
        super(context, mode);
        setOnRefreshListener(refreshListener);
        webView.setWebChromeClient(chromeClient);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(refreshListener);
        // Guards against webView still being null when inflation failed.
        if(webView!=null)
            webView.setWebChromeClient(chromeClient);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        View webView = null;
        try {
            webView = inflate(context, R.layout.iyd_base_webview, null);
            this.webView = (IydWebView) webView.findViewById(R.id.webview);

        } catch (Exception e) {
            // On failure the error is logged and null is returned as the refreshable view.
            Logger.e(e);
            webView = null;
        }
        return webView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return webView != null && webView.getScrollY() <= 0;
    }

    public IydWebView getWebView() {
        return webView;
    }

    /**
     * Bottom is reached when scrollY is at least floor(contentHeight * scale) minus the view
     * height; for example, content 2000, scale 1.5 and height 800 give 3000 - 800 = 2200.
     */
    @Override
    protected boolean isReadyForPullUp() {
        return webView != null && webView.getScrollY()
                >= Math.floor(webView.getContentHeight() * webView.getScale()) - webView.getHeight();
    }
}
