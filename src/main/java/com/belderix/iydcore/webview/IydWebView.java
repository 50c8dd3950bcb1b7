/*
 * WebView subclass that fixes its own configuration and routes JavaScript calls from pages to Java
 * handlers. Construction casts the context to IydBaseActivity, takes the application's EventBus,
 * applies settings, and installs a single JsInterface bridge named iydbridge plus the base web and
 * chrome clients. Pages call getjscall or getPosition on the bridge; each call goes first to the
 * handler set by setJsCall, and a JsRouter takes it when needed. Results go back to the page
 * through callbackToJs, which runs javascript: URLs via loadUrl. An optional WebViewControl set
 * with setmIWebview is told about each loadUrl, reload and goBack before the view acts itself.
 */
package com.belderix.iydcore.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cmb.pb.util.CMBKeyboardFunc;

import com.belderix.iydcore.event.web.url.UrlFlags;
import com.belderix.iydtools.LanguageHelper;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.ShelfStat;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class IydWebView extends WebView {

    /**
     * Starts true and is exposed through getLoading and setLoading; nothing in this class reads or
     * changes it.
     */
    private boolean loading = true;

    public boolean getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * When true, loadUrl loads again even if the requested URL equals the one already shown; set
     * through setPerformRepeatLoadUrl.
     */
    private boolean performRepeatLoadUrl = false;

    private String mParentUrl = null;

    public String getmParentUrl() {
        return mParentUrl;
    }

    public void setmParentUrl(String mParentUrl) {
        this.mParentUrl = mParentUrl;
    }

    public IydWebView(Context context) {
        super(context);
        init(context);
    }

    public IydWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IydWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IydWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private OnScrollListener scrollListener;
    private OnOverScrollListener overScrollListener;
    /**
     * Run only from notifyLoadFinish, which this class does not call itself.
     */
    private OnLoadFinishListener loadFinishListener;

    private JsInterface jsInterface;
    /**
     * Set in init by casting the constructing context, so every constructor needs an
     * IydBaseActivity context or throws ClassCastException.
     */
    IydBaseActivity mActivity;

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setOnLoadFinishListener(OnLoadFinishListener loadFinishListener) {
        this.loadFinishListener = loadFinishListener;
    }

    public void notifyLoadFinish() {
        if (loadFinishListener != null) {
            loadFinishListener.onLoadFinish();
        }
    }

    /**
     * Only a JsInterface registered under the name iydbridge is passed on; any other object or
     * name is dropped without error, so pages can reach just the one bridge. name must be
     * non-null, since equals is called on it.
     */
    @Override
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        if (object instanceof JsInterface && name.equals("iydbridge")) {
            super.addJavascriptInterface(object, name);
        }
    }

    /**
     * Application-wide EventBus taken in init; the runnables in this package post their events on
     * it.
     */
    public EventBus mEvent;

    String getDefaultUrlData() {
        return defaultHomeData;
    }

    @Override
    public void goBackOrForward(int steps) {
        super.goBackOrForward(steps);
    }

    @Override
    public void goForward() {
        super.goForward();
    }

    /**
     * Runs from every constructor; mActivity must be set before initSettings, which reads it for
     * the tablet check. Phones request focus here and tablets do not.
     */
    private void init(Context context) {
        mActivity = (IydBaseActivity) context;
        mEvent = ((IydBaseApplication) mActivity.getApplication()).getEventBus();
        initSettings();
        if (!DeviceUtil.isTablet(context)) {
            requestFocus();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        final WebSettings webSetting = getSettings();
        // An exception from any setting skips the remaining settings, but the bridge and client
        // setup after the catch still runs.
        try {
            webSetting.setJavaScriptEnabled(true);
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSetting.setSavePassword(false);
            webSetting.setSaveFormData(false);
            webSetting.setDomStorageEnabled(true);
            // 8 * 1024 * 1024 = 8388608 bytes of app cache, kept in the .iyd/cache folder of
            // external storage.
            webSetting.setAppCacheMaxSize(8 * 1024 * 1024L);
            webSetting.setAppCachePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.iyd/cache");
            webSetting.setAllowFileAccess(true);
            webSetting.setAppCacheEnabled(true);
            webSetting.setUseWideViewPort(true);

            // Tablets on API levels above 14 get 150 percent text zoom.
            if (DeviceUtil.isTablet(mActivity) && Build.VERSION.SDK_INT > 14) {
                webSetting.setTextZoom(150);
            }

            String UA = webSetting.getUserAgentString();
            String channel;
            Context context = getContext().getApplicationContext();

            channel = ChannelUtils.getChannel(context);
            // The channel is appended after the stock user agent string, so servers can tell the
            // app and its channel from the header.
            webSetting.setUserAgentString(UA + " Pageturn(pageturn)/" + channel);

            if (Build.VERSION.SDK_INT > 7) {
                webSetting.setPluginState(WebSettings.PluginState.ON);
            }
            if (Build.VERSION.SDK_INT >= 21) {
                webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSetting.setAllowUniversalAccessFromFileURLs(false);
            }
            getSettings().setSupportMultipleWindows(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // jsInterface must exist before setJsCall, which dereferences it.
        jsInterface = new JsInterface();
        addJavascriptInterface(jsInterface, "iydbridge");
        // DefaultJsCallHandler becomes the first-choice handler; JsInterface falls back to its own
        // JsRouter when this handler is replaced with null or returns false.
        setJsCall(new DefaultJsCallHandler());
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        // The client must be an IydWebViewClient, as setWebViewClient requires; each URL is
        // offered first to CMBKeyboardFunc, and only if it does not handle the URL does the base
        // client decide.
        setWebViewClient(new IydWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("WebTrace", "initIydConfig shouldOverrideUrlLoading 11111111111 url =" + url);
                if (!new CMBKeyboardFunc(mActivity).HandleUrlCall(view, url)) {
                    Log.e("WebTrace", "initIydConfig shouldOverrideUrlLoading 22222222");
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    return true;
                }

            }
        });
        setWebChromeClient(new BaseWebChromeClient());

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Optional WebViewControl; it is told about loadUrl, reload and goBack, and for goBack its
     * result decides whether this view navigates itself.
     */
    private WebViewControl mIWebview;

    /**
     * The WebViewControl is notified of every call, even when the load itself is skipped below;
     * cache mode is reset to LOAD_DEFAULT each time, and any Throwable is printed and swallowed.
     */
    @Override
    public void loadUrl(String url) {
        try {
            if (mIWebview != null) {
                mIWebview.loadUrl(url);
            }
            Log.i("loadUrl", url + "....^^^fdasf");
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            // A javascript: URL such as those built by callbackToJs differs from the page URL
            // returned here, so it passes the check and runs.
            String mUrl = getUrl();
            // an already shown URL is loaded again only when it carries the reload mark or repeats are enabled
            if (TextUtils.isEmpty(mUrl) || !mUrl.equals(url) || url.contains(UrlFlags.ALWAYS_RELOAD_MARK) || performRepeatLoadUrl) {
                // Each real load sends an Accept-Language header from LanguageHelper; the overload
                // that takes a header map exists only from API 8, so older devices load without
                // it.
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Accept-Language", LanguageHelper.getAcceptLanguage());

                if (Build.VERSION.SDK_INT >= 8) {
                    super.loadUrl(url, extraHeaders);
                } else {
                    super.loadUrl(url);
                }
                // Statistics are recorded only for loads that actually happen.
                ShelfStat.onUrlLoad(url);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (overScrollListener != null) {
            overScrollListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    /**
     * Unlike loadUrl, reload always reaches the WebViewControl and the base view, then records
     * getUrl() in statistics even if super.reload threw.
     */
    @Override
    public void reload() {
        if (mIWebview != null) {
            mIWebview.reload();
        }
        try {
            super.reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ShelfStat.onUrlLoad(getUrl());
    }

    /**
     * With no WebViewControl the base view goes back; with one, the base view goes back only when
     * the control's goBack returns false.
     */
    @Override
    public void goBack() {
        if (mIWebview != null ? !mIWebview.goBack() : true) {
            super.goBack();
        }
    }

    /**
     * Stored by setDefaultHomeData and returned by the package-private getDefaultUrlData.
     */
    private String defaultHomeData;

    public void setDefaultHomeData(String url) {
        defaultHomeData = url;
    }

    /**
     * 设置 js 事件的处理器
     */
    public void setJsCall(JsCallHandler call) {
        // Replaces the first-choice handler; passing null leaves only the JsRouter fallback.
        jsInterface.setJsCall(call);
    }

    class JsInterface {

        /**
         * Fallback router for calls that the custom handler is absent for or declines.
         */
        private JsCallHandler defaultJsCallHandler = new JsRouter();
        private JsCallHandler jsCallHandler;

        private JsInterface() {
        }

        /**
         * The custom handler gets the raw JSON first; if it returns true, the router never sees
         * the call, and if it is null or returns false, the router handles it.
         */
        @JavascriptInterface
        public void getjscall(String json) {
            Log.v(getClass().getSimpleName(), "json:\n" + json);
            if (jsCallHandler == null || !jsCallHandler.handleJsCall(IydWebView.this, json)) {
                defaultJsCallHandler.handleJsCall(IydWebView.this, json);
            }
        }

        private void setJsCall(JsCallHandler call) {
            jsCallHandler = call;
        }

        @JavascriptInterface
        public void getPosition(String string) {

            // Concatenating with an empty string turns a null argument into the text null before
            // it reaches the handlers.
            string = "" + string;
            // Unlike getjscall, both handlers receive every position: the custom one first, then
            // the router.
            if (jsCallHandler != null) {
                jsCallHandler.onPosition(string);
            }
            defaultJsCallHandler.onPosition(string);
        }

        @JavascriptInterface
        public void initCmbSignNetPay(String data) {
            Log.e("CMB", "initCmbSignNetPay data=" + data);
        }

    }

    /**
     * Calls ifs.bridge.ready() and then callreturn with the escaped callback id. On success the
     * result is inserted raw, so it must already be a valid JavaScript expression such as JSON; on
     * failure it is escaped and quoted as a string. Example: id a1 with failure result notfound
     * gives javascript:ifs.bridge.callreturn('a1','notfound'). A null id or result becomes an
     * empty string.
     */
    public void callbackToJs(String callbackId, String result, boolean isSuccess) {
        callbackId = callbackId == null ? "" : escapeJs(callbackId);
        result = result == null ? "" : result;
        loadUrl("javascript:ifs.bridge.ready()");
        if (isSuccess) {
            loadUrl("javascript:ifs.bridge.callreturn('" + callbackId + "'," + result + ")");
        } else {
            Log.e("WebTrace", "javascript:ifs.bridge.callreturn('" + callbackId + "','" + result + "')");
            loadUrl("javascript:ifs.bridge.callreturn('" + callbackId + "','" + escapeJs(result) + "')");
        }
    }

    /**
     * Backslashes are doubled first so the backslashes added for quotes and line breaks are not
     * doubled again; for example it's becomes it\'s and a newline becomes \n.
     */
    private static String escapeJs(String s) {
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnOverScrollListener {
        void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
    }

    public interface OnLoadFinishListener {
        void onLoadFinish();
    }

    public Class<? extends Activity> getActivityClass() {
        return mActivity.getClass();
    }

    /**
     * A client that is not a BaseWebChromeClient is ignored without error, unlike
     * setWebViewClient, which throws.
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (client instanceof BaseWebChromeClient) {
            super.setWebChromeClient(client);
        }
    }

    /**
     * Any client that is not an IydWebViewClient is rejected with IllegalArgumentException; the
     * message tells the caller to read the source first so other pages are not affected.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        if (!(client instanceof IydWebViewClient)) {
            throw new IllegalArgumentException("若要修改WebViewClient，请仔细阅读源码，确保不会对其他网页产生影响");
        } else {
            super.setWebViewClient(client);
        }
    }
    public void setmIWebview(WebViewControl iwebview) {
        this.mIWebview = iwebview;
    }

    public void setPerformRepeatLoadUrl(boolean performRepeatLoadUrl) {
        this.performRepeatLoadUrl = performRepeatLoadUrl;
    }
}
