/*
 * Hosts a web page inside a pull-to-refresh container, with a configurable header (back, home and
 * search buttons, two gender tabs, a grid of page tabs) and an inline search bar. onCreateView
 * reads the fragment arguments to decide which header controls show, parses an optional tab JSON
 * into the grid, wires listener objects that each receive this fragment, and then loads the start
 * URL by GET or POST. After that, the onEventMainThread handlers react to event-bus events, mostly
 * by comparing the event with webView.getUrl() and then reloading, loading a URL or running a
 * javascript: snippet. Fields such as ref, fragmentTag, searchDataList and tabAdapter are shared
 * by the search, tab and menu-building helpers. A broadcast receiver registered at the end of
 * onCreateView and unregistered in onDestroy opens URLs sent to it, and the pause, resume and
 * destroy callbacks are forwarded to the web view.
 */
package com.belderix.iydcore.webview;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.R;
import com.belderix.iydcore.event.cancel.CancelDownloadEvent;
import com.belderix.iydcore.event.loading.LoadingDialogEvent;
import com.belderix.iydcore.event.loading.LoadingStateEvent;
import com.belderix.iydcore.event.loading.LoadingTipEvent;
import com.belderix.iydcore.event.login.LoginEvent;
import com.belderix.iydcore.event.login.LoginStateEvent;
import com.belderix.iydcore.event.page.PageReloadEvent;
import com.belderix.iydcore.event.webview.RefreshWebViewEvent;
import com.belderix.iydcore.event.search.SearchBookEvent;
import com.belderix.iydcore.event.page.constant.EventUrls;
import com.belderix.iydcore.event.read.PushIntentEvent;
import com.belderix.iydcore.event.read.ReadChapterEvent;
import com.belderix.iydcore.event.refresh.RefreshWebEvent;
import com.belderix.iydcore.event.shelf.BookshelfEvent;
import com.belderix.iydcore.event.shelf.ReaderIntentTarget;
import com.belderix.iydcore.event.web.AccountRefreshEvent;
import com.belderix.iydcore.event.web.DownloadResultEvent;
import com.belderix.iydcore.event.web.ExecuteJsEvent;
import com.belderix.iydcore.event.web.JsCallbackEvent;
import com.belderix.iydcore.event.web.LoadJsEvent;
import com.belderix.iydcore.event.web.LoadUrlByKeyEvent;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydcore.event.web.ReloadUrlEvent;
import com.belderix.iydcore.event.web.SmsCodeEvent;
import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydcore.newsearch.NewSearchActivity;
import com.belderix.iydcore.newsearch.SearchAutoCompleteTextView;
import com.belderix.iydcore.newsearch.SearchData;
import com.belderix.iydcore.newsearch.SearchUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.ImageUtil;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.RequestParams;
import com.belderix.iydtools.utils.StorageUtil;
import com.belderix.iydtools.utils.Base64Util;
import com.belderix.iydtools.utils.StringUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Built entirely in onCreateView, which needs non-null arguments containing a "url" string and a
 * host activity that is an IydBaseActivity, because it casts getHostActivity() without checking.
 */
public class IydWebViewFragment extends IydBaseFragment {

    /**
     * Taken from the application in onCreateView; applySkin reads it, so calling applySkin before
     * the view is created would fail on a null manager.
     */
    private SkinManager skinManager;

    /**
     * onCreateView finishes the host activity and returns no view when this is null, so every
     * handler that runs after a created view can rely on it.
     */
    protected IydWebView webView;
    protected ProgressBar progressBar;
    protected LinearLayout errorLayout;
    protected ImageView backButton;
    protected ImageView homeButton;
    protected ImageView searchButton;
    protected RelativeLayout originalLayout;
    protected FrameLayout maleLayout;
    protected FrameLayout femaleLayout;
    protected TextView titleView;
    protected View headerView;
    protected View headView;
    protected TextView maleTextView;
    protected TextView femaleTextView;
    protected GridView secondMenuGrid;
    protected TabAdapter tabAdapter;
    protected LinearLayout searchLayout;
    protected SearchAutoCompleteTextView searchEditText;
    /**
     * Suggestion entries that doSearch matches by bookname against the typed or hinted keyword;
     * first filled from SearchUtils and later replaced by openSearchActivity.
     */
    protected List<SearchData> searchDataList;
    protected ImageButton searchCloseButton;
    /**
     * 输入文字时显示的搜索按钮
     */
    protected TextView searchTextView;
    /**
     * 未输入文字时显示的搜索按钮
     */
    protected ImageButton searchIconButton;
    FrameLayout videoLayout;
    LinearLayout webviewRootLayout;
    PageFinishListener pageLoadListener;
    TabClickListener tabClickListener;
    private BoyTabListener boyTabListener;
    private GirlTabListener girlTabListener;
    PageListener pageListener;
    FragmentEventListener eventListener;
    private MenuProvider menuProvider;
    private final int modeNone = 0;
    private final int modeOne = 1;
    private final int modeTwo = 2;
    private final int modeThree = 3;
    protected boolean isReadyForLoad = false;
    /**
     * Set in onCreateView when ref is one of two booklist values; it switches the search button to
     * a collect action and gives it a different fallback icon in applySkin.
     */
    boolean isBooklistMode = false;
    boolean isSearch = false;
    /**
     * Reset to false by the gender tab clicks and by loadTab once the new page load has been
     * started.
     */
    boolean isTabSwitching = false;

    String titleText;//标题
    /**
     * Copied from the application's current ref in onCreateView; onResume writes it back to the
     * application when another page has changed the ref.
     */
    public String appRef;// 应用传过来的ref
    /**
     * Read from the "ref" argument and appended to search URLs; buildSearchUrl replaces a null
     * value with "" in this field.
     */
    String ref;
    /**
     * Defaults to the simple class name. It is used as the page name for statistics, as the prefix
     * of tracked event names, as the back ref given to the activity, and it is compared with
     * RefreshWebViewEvent.position.
     */
    String fragmentTag;
    /**
     * Set to true in onCreateView so that the first onResume after view creation skips the ref
     * restore and the page statistics.
     */
    private boolean isFirstResume;
    /**
     * The suffixes are joined to appRef to build menu button ids and to fragmentTag to build
     * tracked event names; for example, a tag of "IydWebViewFragment" gives the event
     * "IydWebViewFragmentsearch".
     */
    private String searchSuffix = "search";
    String backSuffix = "back";
    String homeSuffix = "home";
    private String boySuffix = "boy";
    private String girlSuffix = "girl";
    String tabPrefix = "tab_";
    /**
     * The public constants are the argument keys that onCreateView reads to show or hide the
     * header parts and to set the title.
     */
    public static String IS_SHOW_TITLE = "isShowTitle";
    public static String IS_SHOW_HEADER = "isShowHeader";
    public static String IS_SHOW_BACK = "isShowBack";
    public static String IS_SHOW_HOME = "isShowHome";
    public static String IS_SHOW_SEARCH = "isShowSearch";
    public static String TITLE_STR = "title";

    /**
     * Page statistics sent by onResume; tracking happens only when this is non-null and
     * fragmentTag differs from the default class-name tag.
     */
    JSONObject pageStats;// 页面统计

    /**
     * Created by registerNewWindowReceiver and passed to unregisterNewWindowReceiver; null until
     * the view has been created.
     */
    private NewWindowReceiver newWindowReceiver = null;

    /**
     * The POST body, the parent URL given to the web view, and the raw tab JSON, all taken from
     * the arguments in onCreateView.
     */
    private String postData;
    private String parentUrl;
    private String tabJson;

    /**
     * Container that wraps the web view; pull-to-refresh is turned off in onCreateView for the
     * payment and redirect URL markers and for non-internal URLs.
     */
    public PullToRefreshWebView pullToRefreshWebView;


    /**
     * Any start URL that contains this string has its home button hidden, whatever the
     * IS_SHOW_HOME argument says.
     */
    private String noHomeUrl = ApiUrls.BOOK_LIST_INFO_URL;


    public void setMenuProvider(MenuProvider menuProvider) {
        this.menuProvider = menuProvider;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public void setEventListener(FragmentEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Returns a new, empty Bundle on every call.
     */
    public Bundle createBundle(IydBaseApplication app) {
        Bundle bundle = new Bundle();

        return bundle;
    }

    /**
     * Replaced by the "searchKeyWord" argument in onCreateView, which leaves it null when the key
     * is absent; TextUtils.isEmpty treats that the same as an empty keyword.
     */
    String searchKeyWord = "";

    /**
     * The order matters: views are looked up first, then visibility is set from the arguments,
     * then later overrides are applied (a keyword shows the search bar, noHomeUrl hides home), and
     * only after the web view null check are the clients installed and the URL loaded.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.i("IydWebViewFragment", "IydWebViewFragment onCreateView 11111");
        this.setAutoRef(false);
        View view = inflater.inflate(R.layout.iyd_webview_layout, container, false);
        // getArguments() must not be null, because the first bundle.getString call dereferences it
        // directly.
        Bundle bundle = this.getArguments();
        appRef = ((IydBaseActivity) getHostActivity()).getApp().getRef();
        isFirstResume = true;

        ref = bundle.getString("ref");

        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);

        // Keeps a tag that was set before the view was created; otherwise the class name is used.
        if (TextUtils.isEmpty(fragmentTag))
            fragmentTag = IydWebViewFragment.class.getSimpleName();
        pullToRefreshWebView = (PullToRefreshWebView) view.findViewById(R.id.pulltowebview);
        webView = pullToRefreshWebView.getWebView();
        webView = (IydWebView) view.findViewById(R.id.webview);
        // Pull gestures are handled by PullRefreshListener, which receives this fragment.
        pullToRefreshWebView.setOnRefreshListener(new PullRefreshListener(this));

        errorLayout = (LinearLayout) view.findViewById(R.id.iydwebview_error_layout);
        // The error panel starts hidden; taps on it go to ErrorReloadClickListener.
        errorLayout.setOnClickListener(new ErrorReloadClickListener(this));
        errorLayout.setVisibility(View.GONE);

        backButton = (ImageView) view.findViewById(R.id.iyd_custom_back_image_btn);
        backButton.setOnClickListener(new BackClickListener(this));

        skinManager = ((IydBaseActivity) getHostActivity()).getApp().getSkinManager();
        headerView = view.findViewById(R.id.iyd_webview_header);
        titleView = (TextView) view.findViewById(R.id.iyd_custom_webview_title);
        headView = view.findViewById(R.id.iyd_custom_webview_head);
        homeButton = (ImageView) view.findViewById(R.id.iyd_home_btn);

        originalLayout = (RelativeLayout) view.findViewById(R.id.original_frameLayout);
        maleLayout = (FrameLayout) view.findViewById(R.id.male_layout);
        femaleLayout = (FrameLayout) view.findViewById(R.id.female_layout);
        maleTextView = (TextView) view.findViewById(R.id.male);
        femaleTextView = (TextView) view.findViewById(R.id.female);
        searchButton = (ImageView) view.findViewById(R.id.search_btn);

        secondMenuGrid = (GridView) view.findViewById(R.id.second_menu_gridview);

        videoLayout = (FrameLayout) view.findViewById(R.id.video_layout);
        webviewRootLayout = (LinearLayout) view.findViewById(R.id.webview_root_layout);

        searchLayout = (LinearLayout) view.findViewById(R.id.lin_search);
        searchEditText = (SearchAutoCompleteTextView) view.findViewById(R.id.search_et);

        searchCloseButton = (ImageButton) view.findViewById(R.id.search_close);
        searchTextView = (TextView) view.findViewById(R.id.search_text);
        searchIconButton = (ImageButton) view.findViewById(R.id.search_ib);

        searchKeyWord = bundle.getString("searchKeyWord");
        // The edit text is attached to the host activity before the initial keyword is placed in
        // it.
        searchEditText.attachActivity(this.activity);
        searchEditText.setText(searchKeyWord);

        // A missing "url" argument would make the url.contains call further down throw, so callers
        // must always supply it.
        final String url = bundle.getString("url");
        isSearch = bundle.getBoolean("isSearch");

        // isBooklistMode is set only for the two exact ref values, and a null ref is skipped.
        if (ref != null && (ref.equals("booklist_publish_list") || ref.equals("booklist_collection_list"))) {
            Log.e("qq", "booklist_publish_list");
            isBooklistMode = true;
        }

        homeButton.setOnClickListener(new EventClickListener(this));
        maleLayout.setOnClickListener(new FirstTabClickListener(this));
        femaleLayout.setOnClickListener(new SecondTabClickListener(this));
        searchButton.setVisibility(View.GONE);
        // In booklist mode the click handler gets the "booklistId" argument, which is 0 when the
        // key is absent.
        if (isBooklistMode) {
            int bookListid = bundle.getInt("booklistId");
            searchButton.setOnClickListener(new CollectClickListener(this, bookListid));
        } else {
            searchButton.setOnClickListener(new SearchClickListener2(this));
        }

        // 判断是否显示顶部栏
        boolean isShowHeader = bundle.getBoolean(IS_SHOW_HEADER, true);
        if (isShowHeader)
            headerView.setVisibility(View.VISIBLE);
        else
            headerView.setVisibility(View.GONE);

        // The clear button appears only when the initial keyword is non-empty; SearchTextWatcher
        // takes over after that.
        if (!TextUtils.equals(searchEditText.getText().toString(), "")) {
            searchCloseButton.setVisibility(View.VISIBLE);
        } else {
            searchCloseButton.setVisibility(View.GONE);
        }
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        searchDataList = SearchUtils.getSearchDataList();

        searchCloseButton.setOnClickListener(new ClearSearchClickListener(this));
        searchTextView.setOnClickListener(new SearchClickListener(this));
        searchEditText.setOnClickListener(new EllipsizeToggleListener(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        boolean isShowTitle = bundle.getBoolean(IS_SHOW_TITLE, false);
        if (isShowTitle) {
            titleView.setVisibility(View.VISIBLE);
            titleText = bundle.getString(TITLE_STR);
            // A title that is empty or starts with "http" is not applied, so the layout's own text
            // stays when a URL is passed as the title.
            if (!TextUtils.isEmpty(titleText) && !titleText.startsWith("http")) {
                Logger.i("mIydCustomWebviewTitle", "8888888 title=" + titleText);
                titleView.setText(titleText);
            }
        } else {
            titleView.setVisibility(View.GONE);
        }

        boolean isShowSearch = bundle.getBoolean(IS_SHOW_SEARCH, false);
        if (isShowSearch) {
            searchButton.setVisibility(View.VISIBLE);
        } else {
            searchButton.setVisibility(View.GONE);
        }

        boolean isShowBack = bundle.getBoolean(IS_SHOW_BACK, false);
        if (isShowBack) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }

        boolean isShowHome = bundle.getBoolean(IS_SHOW_HOME, false);
        if (isShowHome) {
            homeButton.setVisibility(View.VISIBLE);
        } else {
            homeButton.setVisibility(View.GONE);
        }

        // A non-empty keyword overrides the flags read above: the search bar and text button show,
        // while home and the search icon in the header are hidden.
        if (!TextUtils.isEmpty(searchKeyWord)) {
            homeButton.setVisibility(View.GONE);
            searchTextView.setVisibility(View.VISIBLE);
            searchIconButton.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.GONE);
        } else {
            homeButton.setVisibility(isShowHome ? View.VISIBLE : View.GONE);
            searchTextView.setVisibility(View.GONE);
            searchIconButton.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);

        }

        // Applied after the keyword check so that this URL match always wins over IS_SHOW_HOME.
        if (url.contains(noHomeUrl)) {
            homeButton.setVisibility(View.GONE);
        }

        // This check comes after the header setup but before any web view call, so a layout
        // without the web view closes the activity instead of crashing.
        if (webView == null) {
            this.activity.finish();
            return null;
        }

        initWebView();
        Log.e("qq", "booklistDetialUrl" + url);
        // Pull-to-refresh stays enabled only for internal URLs that contain neither of the two
        // literal markers.
        if (url.contains("/mobile/reader/duiba?") || url.contains("payment_url_type=iydwap_cmb-sdk") || !ApiUrls.isInternalUrl(url)) {
            pullToRefreshWebView.setPullToRefreshEnabled(false);
        }

        postData = bundle.getString("postData");
        parentUrl = bundle.getString("parentUrl");
        tabJson = bundle.getString("tab");
        // The tab JSON is an array of objects with tabName, localUrl, serverUrl and isSel, where
        // missing keys become "" or false. A malformed entry ends parsing, but the entries already
        // added are kept.
        List<SelectableItem> tabItems = new ArrayList<SelectableItem>();
        try {
            if (!TextUtils.isEmpty(tabJson)) {
                JSONArray jsonArray = new JSONArray(tabJson);
                JSONObject obj;
                int count = jsonArray.length();
                for (int i = 0; i < count; i++) {
                    obj = jsonArray.getJSONObject(i);
                    SelectableItem item = new SelectableItem();
                    item.tabName = obj.optString("tabName");
                    item.localUrl = obj.optString("localUrl");
                    item.serverUrl = obj.optString("serverUrl");
                    item.selected = obj.optBoolean("isSel");

                    tabItems.add(item);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The grid appears only with at least two tabs and a visible header, with one column per
        // tab (three tabs give three columns). Unlike setTabs, this path does not prefix localUrl
        // with the storage root.
        if (tabItems.size() > 1 && headerView.getVisibility() == View.VISIBLE) {
            secondMenuGrid.setVisibility(View.VISIBLE);
            secondMenuGrid.setNumColumns(tabItems.size());
            tabAdapter = new TabAdapter(tabItems, this.activity.getApp());
            secondMenuGrid.setAdapter(tabAdapter);
            secondMenuGrid.setOnItemClickListener(new ResultItemClickListener(this));
            secondMenuGrid.setOnItemLongClickListener(new ResultItemLongClickListener(this));
        } else {
            secondMenuGrid.setVisibility(View.GONE);
        }

        Logger.i("IydWebViewFragment", "url=" + url);
        // The parent URL is handed to the web view before the first load.
        webView.setmParentUrl(parentUrl);

        // An empty postData loads the URL with GET; otherwise loadPostUrl sends it as a POST body.
        if (TextUtils.isEmpty(postData)) {
            webView.loadUrl(url);
        } else {
            loadPostUrl(url, postData);
        }

        // Registered after the first load so that a broadcast cannot open a new URL before the
        // start page has been requested.
        registerNewWindowReceiver();

        applySkin();
        return view;

    }

    /**
     * Hides the keyboard first. An empty field searches the hint text, while typed text is trimmed
     * and a blank result shows a toast. Both paths build the store search URL from the hex of
     * Base64Util.encode(key, 2). For each suggestion whose bookname equals the key, the generic
     * URL is loaded for type "keyword" and the entry's own URL otherwise. Without a match the
     * generic URL is loaded. Each load is also saved to the search history.
     */
    final void doSearch() {
        final InputMethodManager imm = (InputMethodManager) this.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        String key = searchEditText.getText().toString();
        if (TextUtils.isEmpty(key)) {
            CharSequence pKey = searchEditText.getHint();
            if (pKey != null) {
                // The hint path uses the hint text as it is, without trimming.
                final String searchKey = pKey.toString();

                String url = ApiUrls.BOOKSTORE_SEARCH_URL
                        + StringUtils.toHex(Base64Util.encode(searchKey, 2));
                boolean loadUrl = false;
                if (searchDataList != null && searchDataList.size() > 0) {
                    for (int i = 0; i < searchDataList.size(); i++) {
                        SearchData data = searchDataList.get(i);
                        if (data.bookname.equals(searchKey)) {
                            loadUrl = true;
                            if (data.type.equals("keyword")) {
                                webView.loadUrl(buildSearchUrl(url));
                                Logger.d("fulll", "getUrl(url)==" + buildSearchUrl(url));
                                SearchUtils.saveSearchHistory(searchKey, buildSearchUrl(url));
                            } else {
                                webView.loadUrl(buildSearchUrl(data.url));
                                Logger.d("fulll", "data.url==" + buildSearchUrl(data.url));
                                SearchUtils.saveSearchHistory(searchKey, buildSearchUrl(data.url));
                            }
                        }
                    }
                }
                // Sits outside the list check, so an empty or null list also falls back to the
                // generic search URL.
                if (!loadUrl) {
                    webView.loadUrl(buildSearchUrl(url));
                    SearchUtils.saveSearchHistory(searchKey, buildSearchUrl(url));
                }
                // The searched hint is copied into the field and focus is turned off, so the field
                // then shows the keyword that was used.
                searchEditText.setText(pKey);
                searchEditText.setFocusable(false);
            } else
                ToastUtil.showShort(this.activity.getApp(), "请输入搜索关键词");
        } else {
            // A field that holds only spaces becomes empty here and shows the input-required toast
            // instead of searching.
            key = key.trim();
            if (TextUtils.isEmpty(key)) {
                ToastUtil.showShort(this.activity.getApp(), activity
                        .getString(R.string.str_serarch_input));
            } else {
                String url = ApiUrls.BOOKSTORE_SEARCH_URL + StringUtils.toHex(Base64Util.encode(key, 2));

                boolean loadUrl = false;

                if (searchDataList != null && searchDataList.size() > 0) {
                    for (int i = 0; i < searchDataList.size(); i++) {
                        SearchData data = searchDataList.get(i);
                        if (data.bookname.equals(key)) {
                            loadUrl = true;
                            if (data.type.equals("keyword")) {
                                webView.loadUrl(buildSearchUrl(url));
                                SearchUtils.saveSearchHistory(key, buildSearchUrl(url));
                            } else {
                                webView.loadUrl(buildSearchUrl(data.url));
                                SearchUtils.saveSearchHistory(key, buildSearchUrl(data.url));
                            }
                        }
                    }
                    if (!loadUrl) {
                        webView.loadUrl(buildSearchUrl(url));
                        SearchUtils.saveSearchHistory(key, buildSearchUrl(url));
                    }
                } else {
                    webView.loadUrl(buildSearchUrl(url));
                    SearchUtils.saveSearchHistory(key, buildSearchUrl(url));
                }
            }
        }
    }

    private String buildSearchUrl(String url) {
        String newUrl = "";
        if (!TextUtils.isEmpty(url)) {
            if (ref == null) {
                ref = "";
            }
            if (url.contains("?")) {
                newUrl = url + "&ref=" + ref + "&"
                        + RequestParams.getDeviceParams(this.activity.getApplicationContext(), "");
            } else {
                newUrl = url + "?ref=" + ref + "&"
                        + RequestParams.getDeviceParams(this.activity.getApplicationContext(), "");
            }

        }
        return newUrl;
    }

    /**
     * Stores the list so that a later doSearch matches against it. The list must be Serializable
     * at run time, otherwise the cast throws before the activity starts.
     */
    protected void openSearchActivity(String key, List<SearchData> lists) {
        searchDataList = lists;
        final Intent intent = new Intent(getHostActivity(), NewSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("keyWord", key);
        bundle.putSerializable("list", (Serializable) lists);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Each client and the JS bridge receive this fragment, so page callbacks can reach its fields;
     * this runs before the first loadUrl in onCreateView.
     */
    private void initWebView() {
        // 再完整浏览器里面注册脚本接口
        Logger.i("IydWebViewFragment", "initWebview");
        webView.setmIWebview(new FragmentWebViewControl(this));
        webView.setWebViewClient(new FragmentWebViewClient(this));
        webView.setWebChromeClient(new CustomWebChromeClient(this));
        webView.setDownloadListener(new FragmentDownloadListener(this));
        webView.setJsCall(new JsCallHandler2(this));
    }

    /**
     * The URL goes to any app that handles ACTION_VIEW; if starting the activity throws, for
     * example because no app handles it, a long toast is shown instead.
     */
    final void openInBrowser(String url) {
        try {
            // 打开全部网页
            Uri weburl = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, weburl));
        } catch (Exception e) {
            ToastUtil.showLong(application, "请安装浏览器");
        }
    }

    /**
     * Runs the script only when the current URL equals the event URL exactly, so events meant for
     * other pages are ignored.
     */
    public void onEventMainThread(LoadJsEvent event) {
        String url = webView.getUrl();
        if (!TextUtils.isEmpty(url) && url.equals(event.url)) {
            webView.loadUrl("javascript:" + event.script);
        }
    }

    /**
     * A non-null script takes precedence; otherwise the named callback is invoked with the event
     * data and its quoting flag.
     */
    public void onEventMainThread(JsCallbackEvent event) {
        String url = webView.getUrl();
        if (!TextUtils.isEmpty(url) && url.equals(event.url)) {
            if (event.script != null) {
                webView.loadUrl("javascript:" + event.script);
            } else {
                webView.callbackToJs(event.funcName, event.data, event.needQuote);
            }
        }
    }

    /**
     * Uses substring matching, so an event URL that is a fragment of the current URL also triggers
     * the reload.
     */
    public void onEventMainThread(ReloadUrlEvent event) {
        String url = webView.getUrl();
        if (!TextUtils.isEmpty(url) && url.contains(event.url)) {
            webView.reload();
        }
    }

    public void onEventMainThread(ExecuteJsEvent event) {
        if (!event.isCurrent())
            return;
        String url = webView.getUrl();
        if (!TextUtils.isEmpty(url) && url.equals(event.getUrl())) {
            webView.loadUrl("javascript:" + event.getScript());
        }
    }

    /**
     * Acts only on events that are not current. On the account page it asks for an account
     * refresh. On an internal page reached after the host called the login screen, it clears
     * history and, 200 ms later through mHandler, runs AppendUserParamsRunnable with the URL.
     */
    public void onEventMainThread(LoginEvent event) {
        if (!event.isCurrent()) {
            String url = webView.getUrl();
            if (!TextUtils.isEmpty(url)) {
                if (url.contains(EventUrls.ACCOUNT_PAGE_URL)) {
                    mEvent.post(new AccountRefreshEvent());
                } else if (((IydBaseActivity) getHostActivity()).isCallLoginScreen() && ApiUrls.isInternalUrl(url)) {
                    try {
                        webView.clearHistory();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The delay lets clearHistory take effect before the runnable works on the
                    // captured URL.
                    mHandler.postDelayed(new AppendUserParamsRunnable(this, url), 200);

                }
            }
        }
    }

    public void onEventMainThread(LoginStateEvent event) {
        if (event.isCurrent())
            return;
        String url = webView.getUrl();
        if (!TextUtils.isEmpty(url) && url.contains(EventUrls.ACCOUNT_PAGE_URL)) {
            mEvent.post(new AccountRefreshEvent());
        }
    }

    /**
     * Loads the event URL when the event key is a substring of the current URL, clearing history
     * first if the event asks for it; exceptions are only logged.
     */
    public void onEventMainThread(LoadUrlByKeyEvent event) {
        if (!event.isCurrent())
            return;
        try {
            String url = webView.getUrl();
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(event.getKey())
                    && url.contains(event.getKey())
                    && !TextUtils.isEmpty(event.getUrl())) {
                if (event.isClearHistory()) {
                    webView.clearHistory();
                }
                webView.loadUrl(event.getUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * userInfo is JSON with "url" and "imagePath". When the url matches the current page and the
     * path is non-empty, the image is sent as a base64 data URI to synUserLogo. A matching url
     * with an empty path returns before the reload check. A missing key throws and is caught.
     */
    public void onEventMainThread(UserInfoEvent event) {
        if (event.isCurrent() && event.isNoNetwork())
            return;
        if (TextUtils.isEmpty(event.userInfo))
            return;
        String url = webView.getUrl();
        try {
            JSONObject jsonObj = new JSONObject(event.userInfo);
            if (jsonObj.getString("url").equals(url)) {
                String imagePath = jsonObj.getString("imagePath");
                if (!TextUtils.isEmpty(imagePath)) {
                    String base64 = ImageUtil.toBase64(imagePath);
                    webView.loadUrl("javascript:synUserLogo('data:image/jpg;base64," + base64 + "')");
                } else {
                    return;
                }
            }
            // Reached for a non-matching url and after sending the logo; an account page is then
            // reloaded.
            if (url.contains(EventUrls.ACCOUNT_PAGE_URL)) {
                webView.reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds {"number","msg"} from the event, then reads the stored FILL_SMS_CODE preference: JSON
     * with "url" and a "data" string that itself holds "jsFunc". When the current page contains
     * that url, jsFunc is called with the JSON as a single-quoted string. An empty preference
     * makes the JSONObject constructor throw, so nothing is called.
     */
    public void onEventMainThread(SmsCodeEvent event) {
        if (!event.isCurrent())
            return;
        if (TextUtils.isEmpty(event.getJson()))
            return;
        try {
            JSONObject jsonObject = new JSONObject(event.getJson());
            String number = jsonObject.getString("number");
            String msgContent = jsonObject.getString("msg");
            if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(msgContent)) {
                JSONObject obj = new JSONObject();
                obj.put("number", number);
                obj.put("msg", msgContent);
                String json = obj.toString();

                String fillSmsJson = PrefUtil.getString(SPKey.FILL_SMS_CODE, "");
                JSONObject fillJson = new JSONObject(fillSmsJson);
                String smsUrl = fillJson.getString("url");
                String dataJson = fillJson.getString("data");
                JSONObject jsonObj = new JSONObject(dataJson);
                String jsFunc = jsonObj.getString("jsFunc");
                if (!TextUtils.isEmpty(smsUrl) && !TextUtils.isEmpty(jsFunc)) {
                    String url = webView.getUrl();
                    if (!TextUtils.isEmpty(url) && url.contains(smsUrl)) {
                        // Backslashes are doubled before quotes are escaped; the other order would
                        // double the backslash just added before a quote and end the string early.
                        // For example, the text it's becomes 'it\'s'.
                        webView.loadUrl("javascript:"
                                + jsFunc + "('" + json.replace("\\", "\\\\").replace("'", "\\'") + "')");
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads only while the host activity is resumed, so events posted to a background page do
     * nothing.
     */
    public void onEventMainThread(PageReloadEvent event) {
        if (activity.isHasResume()) {
            if (webView != null) {
                webView.reload();
            }
        }
    }

    public IydWebView getIydWebView() {
        return webView;
    }

    /**
     * The body is Base64 encoded with the DEFAULT flag, which appends a line break; for example
     * "a=1" is posted as "YT0x\n". An empty url or data does nothing.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public void loadPostUrl(final String url, String data) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(data))
            return;
        final byte[] postBuffer = Base64.encode(data.getBytes(), Base64.DEFAULT);

        webView.postUrl(url, postBuffer);
    }

    public void setBoyTabListener(BoyTabListener boyTabListener) {
        this.boyTabListener = boyTabListener;
    }

    public void setGirlTabListener(GirlTabListener girlTabListener) {
        this.girlTabListener = girlTabListener;
    }

    /**
     * Joins the device parameters with "&" or "?" depending on whether the URL already has a
     * query; an empty URL returns "".
     */
    protected String appendDeviceParams(String url, Context context) {
        if (TextUtils.isEmpty(url))
            return "";
        if (url.contains("?")) {
            url = url + "&" + RequestParams.getDeviceParams(context, "");
        } else {
            url = url + "?" + RequestParams.getDeviceParams(context, "");
        }
        return url;
    }

    /**
     * Rebuilds the tab list from the array, prefixing each non-empty localUrl with the storage
     * root. An existing adapter is reused through setItems. A single tab hides the grid but is
     * still loaded. The first item, not the one marked isSel, is loaded: its local file when it
     * exists outside EXCLUDED_PATH, otherwise its server URL with device parameters. A null or
     * empty array changes nothing.
     */
    public void setTabs(JSONArray array) {
        if (array != null && array.length() > 0) {
            Logger.i("GKF", "JSONARRAY:" + array.toString());
            List<SelectableItem> tabItems = new ArrayList<SelectableItem>();
            try {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObj = array.getJSONObject(i);
                    SelectableItem item = new SelectableItem();
                    item.tabName = jsonObj.optString("tabName");

                    String localUrl = jsonObj.optString("localUrl");
                    if (!localUrl.equals("") && localUrl.length() > 0) {
                        item.localUrl = StorageUtil.getRootPath() + localUrl;
                        Logger.i("GKF", "localUrl:" + item.localUrl);
                    }
                    item.serverUrl = jsonObj.optString("serverUrl");
                    item.selected = jsonObj.optBoolean("isSel");

                    tabItems.add(item);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            String url;
            if (tabItems != null && tabItems.size() > 0) {
                if (tabItems.size() == 1) {
                    secondMenuGrid.setVisibility(View.GONE);
                } else {
                    secondMenuGrid.setVisibility(View.VISIBLE);
                    if (tabAdapter == null) {
                        tabAdapter = new TabAdapter(tabItems, this.application);
                        secondMenuGrid.setAdapter(tabAdapter);
                        // This path installs TabItemClickListener, while onCreateView installs
                        // ResultItemClickListener and a long-click listener.
                        secondMenuGrid.setOnItemClickListener(new TabItemClickListener(this));
                    } else {
                        tabAdapter.setItems(tabItems);
                    }
                    secondMenuGrid.setNumColumns(tabItems.size());
                }
                SelectableItem firstItem = tabItems.get(0);
                if (firstItem.localUrl != null
                        && !firstItem.localUrl.contains(StorageUtil.EXCLUDED_PATH)
                        && new File(firstItem.localUrl).exists()) {
                    url = "file://" + firstItem.localUrl;
                } else {
                    url = appendDeviceParams(firstItem.serverUrl, this.application);
                }
                webView.loadUrl(url);
            }

        }
    }

    /**
     * A value of 1 highlights the male tab; any other value highlights the female tab and clears
     * the male one.
     */
    protected void setGenderSelected(int gender) {
        if (gender == 1) {
            maleTextView.setTextColor(this.activity.getResources().getColor(
                    R.color.webview_original_title_sel_color));
            maleTextView.setBackgroundResource(R.drawable.skin_check_btn_bg_on);

            femaleTextView.setTextColor(this.activity.getResources().getColor(
                    R.color.webview_original_title_no_sel_color));
            femaleTextView.setBackgroundResource(R.drawable.transparent);
        } else {
            femaleTextView.setTextColor(this.activity.getResources().getColor(
                    R.color.webview_original_title_sel_color));
            femaleTextView.setBackgroundResource(R.drawable.skin_check_btn_bg_on);

            maleTextView.setTextColor(this.activity.getResources().getColor(
                    R.color.webview_original_title_no_sel_color));
            maleTextView.setBackgroundResource(R.drawable.transparent);
        }
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Returns one JSON string with id, ref and category "button" for each visible header control,
     * in this order: back, home, boy and girl (when originalLayout is visible), search, then one
     * entry per tab. With appRef "main_" the ids are "main_back", "main_home", "main_tab_0", and
     * so on. The list is empty when the header is missing or GONE, though INVISIBLE still counts.
     */
    protected List<String> buildHeaderButtons(String appRef) {
        List<String> buttons = new ArrayList<String>();
        List<ButtonInfo> buttonList = new ArrayList<ButtonInfo>();
        if (headerView == null || headerView.getVisibility() == View.GONE)
            return buttons;

        if (backButton.getVisibility() == View.VISIBLE) {

            // The local variables shadow the view fields of the same name inside each block, so
            // the visibility check has to come first.
            ButtonInfo backButton = new ButtonInfo(appRef + backSuffix, appRef + backSuffix,
                    "button");
            buttonList.add(backButton);
        }

        if (homeButton.getVisibility() == View.VISIBLE) {
            ButtonInfo homeButton = new ButtonInfo(appRef + homeSuffix, appRef + homeSuffix,
                    "button");
            buttonList.add(homeButton);
        }

        if (originalLayout.getVisibility() == View.VISIBLE) {
            ButtonInfo boyButton = new ButtonInfo(appRef + boySuffix, appRef + boySuffix, "button");
            buttonList.add(boyButton);

            ButtonInfo girlButton = new ButtonInfo(appRef + girlSuffix, appRef + girlSuffix,
                    "button");
            buttonList.add(girlButton);
        }

        if (searchButton.getVisibility() == View.VISIBLE) {
            ButtonInfo searchButton = new ButtonInfo(appRef + searchSuffix, appRef + searchSuffix,
                    "button");
            buttonList.add(searchButton);
        }

        // Tab ids use the item position starting at 0; the items are copied first so a null list
        // yields no tab buttons.
        if (secondMenuGrid.getVisibility() == View.VISIBLE && tabAdapter != null) {
            List<SelectableItem> items = tabAdapter.getItems();
            List<SelectableItem> adapterItems = new ArrayList<SelectableItem>();
            if (items != null)
                adapterItems.addAll(items);
            int index = 0;
            for (SelectableItem item : adapterItems) {
                ButtonInfo tabButton = new ButtonInfo(appRef + tabPrefix + index, appRef + tabPrefix
                        + index, "button");
                buttonList.add(tabButton);
                index++;
            }
        }

        try {

            for (ButtonInfo buttonInfo : buttonList) {
                JSONObject object = new JSONObject();
                object.put("id", buttonInfo.id);
                object.put("ref", buttonInfo.ref);
                object.put("category", buttonInfo.category);
                buttons.add(object.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return buttons;
    }

    /**
     * A null or empty array yields an empty list. A non-object entry makes optJSONObject return
     * null and toString throw, which is caught, so the strings collected before it are kept.
     */
    private List<String> toJsonStrings(JSONArray array) {
        List<String> buttons = new ArrayList<String>();
        try {
            if (array == null || array.length() == 0)
                return buttons;
            for (int i = 0; i < array.length(); i++) {
                buttons.add(array.optJSONObject(i).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buttons;
    }

    /**
     * Each ref from the provider is prefixed with appRef to form both id and ref; a missing
     * provider or a null list gives no buttons.
     */
    private List<String> buildProviderButtons(String appRef) {
        List<String> jsonBtns = new ArrayList<String>();
        List<ButtonInfo> btns = new ArrayList<ButtonInfo>();
        if (menuProvider != null) {
            List<String> providerBtns = menuProvider.getProviderButtons(appRef);
            for (int i = 0; providerBtns != null && i < providerBtns.size(); i++) {
                String ref = providerBtns.get(i);
                ButtonInfo bi = new ButtonInfo(appRef + ref, appRef + ref, "button");
                btns.add(bi);
            }
        }
        try {
            for (ButtonInfo btn : btns) {
                JSONObject object = new JSONObject();
                object.put("id", btn.id);
                object.put("ref", btn.ref);
                object.put("category", btn.category);
                jsonBtns.add(object.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBtns;
    }

    /**
     * Combines the header buttons, the caller's array and the provider buttons in that order,
     * parsing each string back into a JSONObject. A parse failure stops the loop, and the objects
     * added so far are returned.
     */
    JSONArray buildMenuArray(JSONArray array, String appRef) {
        JSONArray menuArray = new JSONArray();
        try {
            List<String> jsonButtons = new ArrayList<String>();
            jsonButtons.addAll(buildHeaderButtons(appRef));
            jsonButtons.addAll(toJsonStrings(array));
            jsonButtons.addAll(buildProviderButtons(appRef));
            JSONObject object;
            for (String json : jsonButtons) {
                object = new JSONObject(json);
                menuArray.put(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return menuArray;
    }

    /**
     * From the second resume on, the application ref is set back to appRef unless it is empty or
     * ends with "_back"; for example, "store" is replaced while "store_back" is kept. Statistics
     * are then tracked unless the host is both a main tab and showing the shelf. The web view
     * resumes on API 11 and above, and the back ref is set after super.onResume.
     */
    @Override
    public void onResume() {
        if (!isFirstResume) {
            String ref = ((IydBaseActivity) getHostActivity()).getApp().getRef();

            if (!TextUtils.isEmpty(ref) && !ref.endsWith("_back")
                    && !TextUtils.isEmpty(appRef)) {
                ((IydBaseActivity) getHostActivity()).getApp().setRef(appRef);
            }
            try {
                if (!IydWebViewFragment.class.getSimpleName().equals(fragmentTag)
                        && pageStats != null) {
                    if (!((IydBaseActivity) getHostActivity()).mainTab
                            || !((IydBaseActivity) getHostActivity()).shelfShow)
                        EventTracker.trackPageStats(fragmentTag, fragmentTag, fragmentTag, pageStats);
                }
            } catch (Exception e) {
            }
        } else {
            isFirstResume = false;
        }
        try {
            if (webView != null && Build.VERSION.SDK_INT >= 11)
                webView.onResume();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        super.onResume();

        activity.setBackRef(fragmentTag);
    }

    /**
     * Stopping and destroying sit in separate try blocks, so a failure in stopLoading does not
     * prevent destroy. The receiver is unregistered before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        try {
            if (webView != null)
                webView.stopLoading();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        try {
            if (webView != null)
                webView.destroy();
        } catch (Throwable th) {
            th.printStackTrace();
        }

        unregisterNewWindowReceiver();

        super.onDestroy();
    }

    /**
     * Tag 0 shows the loading dialog only while the host is resumed, passing a LoadingDialogEvent
     * with the current ref and activity class. Tags 1 and 2 dismiss it even when the host is not
     * resumed.
     */
    public void onEventMainThread(LoadingDialogEvent event) {
        switch (event.tag) {
            case 0:
                if (activity.isHasResume()) {
                    ((IydBaseActivity) getHostActivity()).showLoadingDialog(
                            getString(R.string.str_common_loading_wait), true,
                            new LoadingDialogEvent(((IydBaseActivity) getHostActivity()).getApp()
                                    .getRef(),
                                    ((IydBaseActivity) getHostActivity()).getThisClass(),
                                    true));
                }
                break;
            case 1:
                ((IydBaseActivity) getHostActivity()).dismissLoadingDialog();
                break;
            case 2:
                ((IydBaseActivity) getHostActivity()).dismissLoadingDialog();
                break;
            default:
                break;
        }

    }

    /**
     * Unlike LoadingDialogEvent, every tag here, dismissals included, is ignored while the host is
     * not resumed.
     */
    public void onEventMainThread(LoadingStateEvent event) {
        if (activity.isHasResume()) {
            switch (event.tag) {
                case 0:
                    ((IydBaseActivity) getHostActivity()).showLoadingDialog(
                            getString(R.string.str_common_loading_wait), true,
                            new LoadingStateEvent(true));
                    break;
                case 1:
                    ((IydBaseActivity) getHostActivity()).dismissLoadingDialog();
                    break;
                case 2:
                    ((IydBaseActivity) getHostActivity()).dismissLoadingDialog();
                    break;
                default:
                    break;
            }
        }
    }

    public void onEventMainThread(LoadingTipEvent event) {
        if (activity.isHasResume()) {
            switch (event.tag) {
                case 0:
                    ((IydBaseActivity) getHostActivity()).showLoadingDialog(
                            getString(R.string.str_common_loading_wait), true,
                            new LoadingTipEvent(true));
                    break;
                case 1:
                    ((IydBaseActivity) getHostActivity()).dismissLoadingDialog();
                    break;
                case 2:
                    ((IydBaseActivity) getHostActivity()).dismissLoadingDialog();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * On success, a title that contains the literal checked below opens the reader through
     * PushIntentEvent with a fixed return ref; other titles post ReadChapterEvent with the chapter
     * and position. On failure, a network error shows a toast and dismisses the dialog, while a
     * current event shows a loading dialog that can cancel the download of that book.
     */
    public void onEventMainThread(DownloadResultEvent event) {
        if (activity.isHasResume()) {
            if (event.isSuccess()) {
                String title = event.title;
                String ref = activity.getThisClass().getName();
                if (!TextUtils.isEmpty(title) && title.contains("出版")) {
                    JSONObject extras = new JSONObject();
                    try {
                        // 设置返回Ref
                        extras.put("ref", "IydReaderActivity pushIntent");
                    } catch (Exception e) {
                    }
                    mEvent.post(new PushIntentEvent(event.bookId, ref,
                            ReaderIntentTarget.class.getName(), extras.toString()));
                } else {
                    // 处理章节阅读
                    mEvent.post(new ReadChapterEvent(event.bookId, event.chapterId,
                            event.chapterName, ref, event.position));
                }
            } else {
                if (event.isNoNetwork()) {
                    // 无网络
                    ToastUtil.showShort(activity
                            .getApplication(), getResources().getString(
                            R.string.str_neterror_nonet));
                    activity.dismissLoadingDialog();
                } else {
                    if (event.isCurrent()) {
                        activity.showLoadingDialog(
                                getResources().getString(
                                        R.string.str_common_loading_wait), 0,
                                "", "", new CancelDownloadEvent(null,
                                        event.bookId));
                    }
                }
            }
        }
    }

    /**
     * The AND with the inverted flag clears only FLAG_FULLSCREEN and keeps the other window flags;
     * FLAG_LAYOUT_NO_LIMITS is then cleared separately.
     */
    final void clearFullscreenFlags() {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(attrs);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Pauses the web view after super.onPause, the reverse of onResume, which resumes the web view
     * before calling super; API levels below 11 are skipped.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (webView != null && Build.VERSION.SDK_INT >= 11)
                webView.onPause();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks fragmentTag plus "boy", then notifies the listener if one is set.
     */
    protected void onBoyTabClick() {
        EventTracker.trackEvent(fragmentTag + boySuffix, fragmentTag);
        isTabSwitching = false;
        if (boyTabListener != null) {
            boyTabListener.onTabSelected();
        }
    }

    protected void onGirlTabClick() {
        EventTracker.trackEvent(fragmentTag + girlSuffix, fragmentTag);
        isTabSwitching = false;
        if (girlTabListener != null) {
            girlTabListener.onTabSelected();
        }
    }

    /**
     * Builds the store entry URL with ref fragmentTag_search; for example, tag "Store" on a URL
     * without a query gives "...?ref=Store_search". It posts OpenSkinPageEvent for the host
     * activity class with refresh turned off. Null tag and suffix become "".
     */
    protected void onSearchClick() {
        EventTracker.trackEvent(fragmentTag + searchSuffix, fragmentTag);
        String searchUrl = ApiUrls.BOOKSTORE_ENTRY_URL;
        if (fragmentTag == null) {
            fragmentTag = "";
        }
        if (searchSuffix == null) {
            searchSuffix = "";
        }
        if (searchUrl.contains("?")) {
            searchUrl = searchUrl + "&ref=" + fragmentTag + "_" + searchSuffix;
        } else {
            searchUrl = searchUrl + "?ref=" + fragmentTag + "_" + searchSuffix;
        }
        OpenSkinPageEvent event = new OpenSkinPageEvent(activity.getClass(), searchUrl, fragmentTag
                + "_" + searchSuffix);
        event.setNeedRefresh(false);
        mEvent.post(event);
    }

    /**
     * Prefers an existing local file outside EXCLUDED_PATH. Otherwise it uses the server URL with
     * the device parameters and "&ref=" plus the tag, where "&" is correct because the device
     * parameters have already added a query. serverUrl must be non-null. The current load is
     * stopped first, and the listener gets the index.
     */
    protected void loadTab(SelectableItem firstItem, int index) {
        EventTracker.trackEvent(fragmentTag + tabPrefix + index, fragmentTag);

        String url = "";

        if (!TextUtils.isEmpty(firstItem.localUrl) && !firstItem.localUrl.contains(
                StorageUtil.EXCLUDED_PATH)
                && new File(firstItem.localUrl).exists()) {
            url = "file://" + firstItem.localUrl;
        } else {
            url = firstItem.serverUrl;
            if (url.contains("?")) {
                url = url + "&" + RequestParams.getDeviceParams(application, "");
            } else {
                url = url + "?" + RequestParams.getDeviceParams(application, "");
            }
            if (fragmentTag == null) {
                fragmentTag = "";
            }
            url = url + "&ref=" + fragmentTag;
        }
        try {
            webView.stopLoading();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        webView.loadUrl(url);
        isTabSwitching = false;

        if (tabClickListener != null) {
            tabClickListener.onTabClick(index);
        }
    }

    /*****
     * 处理各个事件的Handler
     *****/
    Handler mHandler = new WebViewHandler(this);

    /**
     * Each drawable and color is looked up by skin name with a bundled resource as fallback.
     * Booklist mode uses the same name for the search button but falls back to the edit drawable.
     */
    public void applySkin() {
        titleView.setTextColor(skinManager
                .getColor("skin_webview_header_title_color",
                        R.color.skin_webview_header_title_color));
        headerView.setBackgroundDrawable(skinManager.getDrawable("skin_webview_header_bg1",
                R.drawable.skin_webview_header_bg1));
        backButton.setImageDrawable(skinManager.getDrawable("skin_shelf_back_select",
                R.drawable.skin_shelf_back_select));
        homeButton
                .setImageDrawable(skinManager.getDrawable("skin_go_home", R.drawable.skin_go_home));

        if (isBooklistMode) {
            searchButton.setImageDrawable(skinManager.getDrawable("skin_bookshelf_search_select",
                    R.drawable.skin_bookshelf_edit_select));
        } else {
            searchButton.setImageDrawable(skinManager.getDrawable("skin_bookshelf_search_select",
                    R.drawable.skin_bookshelf_search_select));
        }
    }

    /**
     * Reapplies the skin, so colors and icons follow a skin change made on another screen.
     */
    public void onEventMainThread(CloseActivityEvent event) {
        applySkin();
    }

    public void onEventMainThread(RefreshWebEvent event) {
        if (webView != null)
            webView.reload();
    }

    /**
     * Unregistering first keeps a repeated call from leaving an old receiver registered. On API 33
     * and above the receiver is registered as not exported; on older versions a package-scoped
     * permission string restricts which senders can reach it.
     */
    private void registerNewWindowReceiver() {
        unregisterNewWindowReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.iydwebview.open.new.window");
        newWindowReceiver = new NewWindowReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(newWindowReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(newWindowReceiver, filter,
                    activity.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Handles broadcasts only while the host is resumed and the "url" extra is non-empty. It
     * clears history and then loads the URL 50 ms later through mHandler and LoadUrlRunnable.
     */
    class NewWindowReceiver extends BroadcastReceiver {
        final IydWebViewFragment fragment = IydWebViewFragment.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (activity.isHasResume()) {
                String newURL = intent.getStringExtra("url");
                Log.e("OpenNewWindowReceiver", "url=" + newURL);
                if (!TextUtils.isEmpty(newURL)) {
                    try {
                        webView.clearHistory();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mHandler.postDelayed(new LoadUrlRunnable(this, newURL), 50);
                }
            }

        }

    }

    /**
     * Does nothing before the receiver has been created.
     */
    private void unregisterNewWindowReceiver() {
        if (newWindowReceiver != null)
            activity.unregisterReceiver(newWindowReceiver);
    }

    /**
     * Ignores events that are not current and reloads only when fragmentTag equals the event
     * position.
     */
    public void onEventMainThread(RefreshWebViewEvent event) {
        if (!event.isCurrent()) {
            return;
        }
        Logger.e("RewardAction",
                "onEventMainThread RefreshPositonWebViewEvent mPosition=" + fragmentTag
                        + " event.positon=" + event.position);
        if (!TextUtils.isEmpty(fragmentTag) && fragmentTag.equals(event.position)) {
            webView.reload();
        }
    }

    /**
     * Acts only for this class and successful searches, and expects a non-null result list. A
     * non-empty list hides the no-result view and supplies the suggestions; an empty list shows
     * that view and clears them.
     */
    public void onEventMainThread(SearchBookEvent event) {
        if (this.getThisClass().equals(event.activityClass) && event.isSuccess()) {
            List<SearchData> list = event.results;

            if (list.size() > 0) {
                activity.findViewById(
                        R.id.no_search_image_lin).setVisibility(
                        View.GONE);
                searchEditText.setSearchResults(list);
            } else {
                activity.findViewById(
                        R.id.no_search_image_lin).setVisibility(
                        View.VISIBLE);
                searchEditText.setSearchResults(null);
            }

        }
    }

    /**
     * Tags 0 and 5 refresh suggestions immediately when the index is 0. Tag 1 refreshes them after
     * 100 ms through mHandler when the index is 0. Tag 2 refreshes after 100 ms for any index, and
     * other tags are ignored.
     */
    public void onEventMainThread(BookshelfEvent event) {
        switch (event.tag) {
            case 0:
                if (event.index == 0) {
                    this.searchEditText.refreshSuggestions();
                }
                break;
            case 1:
                if (event.index == 0) {
                    mHandler.postDelayed(new SearchRefreshRunnable(this), 100L);

                }
                break;
            case 2:
                mHandler.postDelayed(new SearchRefreshRunnableAlt(this), 100L);
                break;
            case 5:
                if (event.index == 0) {
                    this.searchEditText.refreshSuggestions();
                }
                break;
            default:
                break;
        }
    }


}
