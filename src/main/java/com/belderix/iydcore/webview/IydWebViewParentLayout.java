/*
 * FrameLayout that wraps an IydWebView with a title header, a thin progress bar, a full-size
 * loading image and an error view that retries when clicked. Constructors build children in a
 * fixed order: web view, error view, header, then loading views. The header is inserted at child
 * index 2, which relies on the web view and error view already sitting at indices 0 and 1. The web
 * view gets clients and a load-finish listener that refer back to this layout, and loadUrl and
 * reload here change the loading image before delegating to the view.
 */
package com.belderix.iydcore.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.R;
import com.belderix.iydcore.event.web.url.UrlFlags;

import java.util.HashMap;
import java.util.Map;

public class IydWebViewParentLayout extends FrameLayout {
    ViewGroup headView;
    TextView titleView;
    ProgressBar progressBar;
    private ImageView loadingView;
    IydWebView webView;
    PageFinishListener mWebviewPageFinish;
    /**
     * Last value passed to setPageLoadState; titleVisibleMap keeps the same value per URL.
     */
    boolean visible = true;

    private boolean mainTab = false;
    boolean doGone = false;

    /**
     * Turned back on by resetHeadView.
     */
    boolean titleFromWeb = true;

    private final int STATE_NONE = 0;
    private final int STATE_LOADING = 1;
    private final int STATE_ERROR = 2;

    Map<String, Boolean> titleVisibleMap = new HashMap<String, Boolean>();

    /**
     * Remembered so a default header inflated later, as by resetHeadView, gets the back-button
     * visibility last set through setBackVisible.
     */
    private int backVisibility = View.VISIBLE;
    private ImageButton backImageBtn;

    boolean loadError = false;

    public ImageButton getBackImageBtn() {
        return backImageBtn;
    }

    public void setTitleFromWeb(boolean titleFromWeb) {
        this.titleFromWeb = titleFromWeb;
    }

    public IydWebView getIydWebView() {
        return webView;
    }

    public IydWebViewParentLayout(Context context) {
        super(context);
        init(context);
    }

    public IydWebViewParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    public IydWebViewParentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Same build order as init, but uses the given header, or the default header when it is null.
     */
    public IydWebViewParentLayout(Context context,ViewGroup mHeadView) {
        super(context);

        initWebView(context);

        initErrorView();

        attachHeadView(context, mHeadView);

        initLoadingViews();
    }

    private void init(Context context) {
        initWebView(context);

        initErrorView();

        inflateDefaultHead(context);

        initLoadingViews();
    }

    /**
     * A custom header gets no back-button wiring, so backImageBtn keeps its previous value; the
     * header must contain R.id.iydwebview_title, or titleView ends up null.
     */
    private void attachHeadView(Context context, ViewGroup mHeadView) {
        if (mHeadView == null) {
            inflateDefaultHead(context);
        } else {
            headView = mHeadView;
            titleView = (TextView) headView.findViewById(R.id.iydwebview_title);
            // The header is fixed at 48 dp, matching the progress bar's top margin in
            // initLoadingViews.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 48));
            params.setMargins(0, 0, 0, 0);
            params.gravity = Gravity.START;
            headView.setLayoutParams(params);
            // Index 2 puts the header above the web view (0) and the error view (1) but below the
            // progress bar and loading image that are added later. After setHeadView removes the
            // old header, the new one returns to the same index.
            addView(headView, 2);
            headView.setVisibility(View.VISIBLE);
        }
    }

    private void inflateDefaultHead(Context context) {
        headView = (RelativeLayout) View.inflate(context, R.layout.iydwebview_head, null);
        titleView = (TextView) headView.findViewById(R.id.iydwebview_title);
        backImageBtn = (ImageButton) headView.findViewById(R.id.back_image_btn);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 48));
        params.setMargins(0, 0, 0, 0);
        params.gravity = Gravity.START;
        headView.setLayoutParams(params);
        backImageBtn.setOnClickListener(new CloseClickListener(this));
        addView(headView, 2);
        headView.setVisibility(View.VISIBLE);
        backImageBtn.setVisibility(backVisibility);
    }

    private void initWebView(Context context) {
        // The clients set below must be an IydWebViewClient and a BaseWebChromeClient, or
        // IydWebView throws or ignores them.
        webView = new ParentAwareWebView(this,context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.START;
        params.setMargins(0, 0, 0, 0);
        webView.setLayoutParams(params);
        webView.setVerticalScrollBarEnabled(true);
        addView(webView);
        webView.setWebViewClient(new ParentWebViewClient(this));
        webView.setWebChromeClient(new ParentChromeClient(this));
        webView.setOnLoadFinishListener(new ParentLoadFinishListener(this));
    }

    public void setMainTab(boolean mainTab) {
        this.mainTab = mainTab;
    }

    public void setDoGone(boolean doGone) {
        this.doGone = doGone;
    }

    private void initLoadingViews() {
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        Context context = getContext();
        // The bar is 2 dp tall and sits directly under the 48 dp header.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 2));
        params.setMargins(0, DensityUtils.dip2px(context, 48), 0, 0);
        params.gravity = Gravity.START;
        progressBar.setLayoutParams(params);
        progressBar.setBackgroundColor(getResources().getColor(R.color.white));
        progressBar.setProgressDrawable(getContext().getResources().getDrawable(
                R.drawable.progress_bar));
        addView(progressBar);
        loadingView = new ImageView(getContext());
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
        // Starting 50 dp down (48 dp header plus the 2 dp bar), the loading image covers only the
        // page area and begins hidden.
        params2.setMargins(0, DensityUtils.dip2px(context, 50), 0, 0);
        params2.gravity = Gravity.START;
        loadingView.setLayoutParams(params2);
        loadingView.setBackgroundColor(getResources().getColor(R.color.white));
        loadingView.setImageResource(R.drawable.loding_bg);
        loadingView.setScaleType(ImageView.ScaleType.CENTER);
        loadingView.setVisibility(View.GONE);
        addView(loadingView);
    }

    View errorView;
    Handler handler;

    private void initErrorView() {
        // Uses the web view's context, so initWebView must run first.
        errorView = View.inflate(webView.getContext(),
                R.layout.iydwebview_error, null);
        errorView.setOnClickListener(new RetryClickListener(this));
        // Created only once, bound to the main looper.
        if (handler == null) {
            handler = new MainHandler(this, Looper.getMainLooper());
        }
        addView(errorView);
        errorView.setVisibility(View.GONE);
    }

    /**
     * Shows the header, clears the title and records the visibility both as the current value and
     * for this URL; a repeated URL overwrites its earlier entry.
     */
    public void setPageLoadState(String url, boolean visible) {
        if (headView != null) {
            headView.setVisibility(View.VISIBLE);
        }
        if (titleView != null) {
            titleView.setText("");
        }
        titleVisibleMap.put(url, visible);
        this.visible = visible;
    }

    /**
     * Swaps in a new header at the same child index; null brings back the default header through
     * attachHeadView.
     */
    public void setHeadView(ViewGroup head) {
        if (headView != null) {
            removeView(headView);
        }
        attachHeadView(getContext(), head);
    }

    /**
     * The default header gets the remembered back visibility, and page titles are turned back on.
     */
    public void resetHeadView() {
        if (headView != null) {
            removeView(headView);
        }
        inflateDefaultHead(getContext());
        setTitleFromWeb(true);
    }

    public void clearHistory() {
        try {
            webView.clearHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats IydWebView.loadUrl's duplicate check without performRepeatLoadUrl: the same URL
     * without the reload mark only hides the loading image and loads nothing, even when repeats
     * are enabled on the web view.
     */
    public void loadUrl(final String url) {
        String mUrl = getUrl();
        if (!TextUtils.isEmpty(mUrl) && mUrl.equals(url) && !(url.contains(UrlFlags.ALWAYS_RELOAD_MARK))) {
            setShowLoadingView(false);
        } else {
            setShowLoadingView(true);
            webView.loadUrl(url);
        }
    }

    public void setJsCall(JsCallHandler call) {
        webView.setJsCall(call);
    }


    /**
     * The loading image is shown and then set to GONE in the same call, so it is hidden when this
     * returns.
     */
    public void reload() {
        setShowLoadingView(true);
        webView.reload();
        loadingView.setVisibility(View.GONE);
    }

    public String getUrl() {
        String ret = webView.getUrl();
        return ret;
    }

    public PageFinishListener getmWebviewPageFinish() {
        return mWebviewPageFinish;
    }

    public void setmWebviewPageFinish(PageFinishListener mWebviewPageFinish) {
        this.mWebviewPageFinish = mWebviewPageFinish;
    }

    /**
     * Changes visibility only between GONE and VISIBLE; an INVISIBLE loading image is left as it
     * is.
     */
    public void setShowLoadingView(boolean showLoadingView) {
        if (showLoadingView && loadingView.getVisibility() == GONE) {
            loadingView.setVisibility(VISIBLE);
        } else if (!showLoadingView && loadingView.getVisibility() == VISIBLE) {
            loadingView.setVisibility(GONE);
        }
    }

    /**
     * Applies at once when a back button exists, and is remembered for the next default header.
     */
    public void setBackVisible(int visible){
        if(backImageBtn != null){
            backImageBtn.setVisibility(visible);
        }
        backVisibility = visible;
    }

}
