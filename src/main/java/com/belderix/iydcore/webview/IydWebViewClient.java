/*
 * Base web view client. It answers favicon requests with an empty response and cancels pages that
 * raise SSL errors. It also blocks URLs flagged mobileNetDownload=false when the Wi-Fi-only
 * preference is on and the device is off Wi-Fi. After each page load it passes the page's position
 * meta tag to a JavaScript bridge. Non-web schemes go to intents, the event bus or
 * HanlerSpecialUrlActivity and return true so the web view skips them, while http and https return
 * false and load normally.
 */
package com.belderix.iydcore.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydcore.event.pay.DirectPayEvent;

public class IydWebViewClient extends WebViewClient {

    /**
     * True only when packageName is non-null, non-empty and the package manager returns
     * application info for it. GET_UNINSTALLED_PACKAGES also counts packages removed with their
     * data kept. A NameNotFoundException yields false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean installed = false;
        if (packageName != null && !packageName.equals("")) {
            try {
                if (context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES) != null) {
                    installed = true;
                } else {
                    installed = false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
        }
        return installed;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Passes the content of meta[name=position], or an empty string when the page has no such
        // tag, to window.iydbridge.getPosition. This only has an effect when the page exposes an
        // iydbridge object.
        view.loadUrl("javascript:window.iydbridge.getPosition(document.querySelector(\"meta[name=position]\")?document.querySelector(\"meta[name=position]\").getAttribute(\"content\"):\"\");");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load, so a page with any certificate error is not shown; a null
        // handler is skipped.
        if (handler != null) {
            handler.cancel();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            // The URL is lowercased first, so /FAVICON.ICO also gets a response with no data
            // instead of a network fetch.
            if (url != null && url.toLowerCase().endsWith("/favicon.ico")) {
                return new WebResourceResponse("image/png", null, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The request is suppressed only when all three hold: the preference is on, there is no
        // Wi-Fi, and the URL carries the flag. Then a response with no stream replaces the fetch.
        if (PrefUtil.getBoolean(SPKey.WIFI_DOWNLOAD_COVER, false)) {
            if (!NetworkUtils.isWifi(view.getContext().getApplicationContext())) {
                if (url != null && url.contains("mobileNetDownload=false")) {
                    return new WebResourceResponse("image/*", "base64", null);
                }
            }
        }

        return super.shouldInterceptRequest(view, url);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Logger.i("eeeeee", "shouldOverrideUrlLoading=" + url);

        try {
            // Prefixes are tested in order and the first match wins. Any exception, such as no
            // activity handling the intent, makes the method return false.
            if (url.startsWith("smsto:") || url.startsWith("sms:")) {

                Uri stringTouri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_SENDTO, stringTouri);
                view.getContext().startActivity(it);
                return true;
            } else if (url.startsWith("wtai://wp/mc;")) {
                Intent it = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + url.substring(13)));
                view.getContext().startActivity(it);

                return true;
            } else if (url.startsWith("tel:")) {
                Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                view.getContext().startActivity(it);
                return true;
            } else if (url.startsWith("directpay:")) {
                // 10 is the length of directpay:, so directpay:abc gives abc. Empty data, or a
                // view that is not an IydWebView, is still consumed but posts nothing.
                String data = url.substring(10);
                Logger.i("eeeeee", "shouldOverrideUrlLoading data=" + data);
                if (!TextUtils.isEmpty(data)) {

                    if (view instanceof IydWebView) {
                        Logger.i("eeeeee", "shouldOverrideUrlLoading data 1111=" + data);
                        IydWebView iydWebView = (IydWebView) view;
                        DirectPayEvent directPayEvent = new DirectPayEvent(data.toString(), iydWebView.getActivityClass());
                        iydWebView.mEvent.post(directPayEvent);
                    }
                }
                return true;
            } else if (url.startsWith("weixin:")) {
                // weixin: links are always consumed. The view intent starts only when that package
                // is installed; otherwise the tap does nothing.
                if (isPackageInstalled(view.getContext(), "com.tencent.mm")) {
                    Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    it.addCategory(Intent.CATEGORY_BROWSABLE);
                    view.getContext().startActivity(it);
                }

                return true;
            } else if (url.startsWith("intent:")) {
                // Component and selector are cleared so the intent resolves by its action and data
                // alone. BROWSABLE limits it to activities that accept links from a browser.
                Intent it = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                it.setComponent(null);
                it.setSelector(null);
                it.addCategory(Intent.CATEGORY_BROWSABLE);
                view.getContext().startActivity(it);
                return true;
            } else if (url.startsWith("http://wap.cmread.com/r/p/pay_czjg.jsp")) {
                //充值成功返回时 掸出提示框
                IydBaseActivity activity = (IydBaseActivity) view.getContext();
                ToastUtil.showShort(activity.getApp(), "您已充值，请重新点击下载");
                activity.finish();
                return true;
            } else if (url.startsWith("iyd://")) {
                Intent it = new Intent(view.getContext(), HanlerSpecialUrlActivity.class);
                it.putExtra("url", url);
                view.getContext().startActivity(it);
                return true;
            } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                it.addCategory(Intent.CATEGORY_BROWSABLE);
                view.getContext().startActivity(it);
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

    @SuppressLint("NewApi")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // If getUrl or getPath throws, or getPath returns null (the toLowerCase call then throws
        // and is caught), path is null and the Wi-Fi rule below is skipped.
        String path = null;
        try {
            path = request.getUrl().getPath();
            if (path.toLowerCase().endsWith("/favicon.ico")) {
                return new WebResourceResponse("image/png", null, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (PrefUtil.getBoolean(SPKey.WIFI_DOWNLOAD_COVER, false)) {
            if (!NetworkUtils.isWifi(view.getContext().getApplicationContext())) {
                // the flag is a query parameter, so it is looked up in the full URL
                if (path != null && request.getUrl().toString().contains("mobileNetDownload=false")) {
                    return new WebResourceResponse("image/*", "base64", null);
                }
            }
        }

        return super.shouldInterceptRequest(view, request);
    }
}
