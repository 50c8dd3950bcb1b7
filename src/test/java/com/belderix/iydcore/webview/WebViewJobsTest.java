package com.belderix.iydcore.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.velvinor.bookcity.BookcityChapterActivity;
import cn.velvinor.maintab.PublicFragment;
import com.belderix.iyd.ui.activity.SettingActivity;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.R;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.DownLoadWpsDialog;
import com.belderix.iydcore.image.GetImgActivity;
import com.belderix.iydcore.event.book.BackWebviewUrlEvent;
import com.belderix.iydcore.event.login.LoginStateEvent;
import com.belderix.iydcore.event.page.constant.EventUrls;
import com.belderix.iydcore.event.user.SwitchUserEvent;
import com.belderix.iydcore.event.web.AccountRefreshEvent;
import com.belderix.iydcore.event.account.LoginResultEvent;
import com.belderix.iydcore.event.pay.DirectPayEvent;
import com.belderix.iydcore.event.pay.PaySubscribeEvent;
import com.belderix.iydcore.event.search.SearchBookEvent;
import com.belderix.iydcore.event.user.UserChangeEvent;
import com.belderix.iydcore.event.web.JsCallbackEvent;
import com.belderix.iydcore.newsearch.SearchAutoCompleteTextView;
import com.belderix.iydcore.newsearch.SearchData;
import com.belderix.iydcore.newsearch.SearchUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.event.JsDownloadEvent;
import com.belderix.iydpay.recharge.RechargeActivity;
import com.belderix.iydpay.paymgr.newpay.DirectPayActivity;
import com.belderix.iyduser.UserInfoActivity;
import com.belderix.iyduser.login.LoginActivityUI;

import cn.velvinor.bookdownload.bookpayer.OpenMemberDialog;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.FileNameUtils;
import com.belderix.iydtools.utils.StorageUtil;
import com.belderix.iyd.ui.activity.PluginCentricActivity;
import com.velvinor.stubserver.BillingSwitch;
import cn.velvinor.push.AlertPushHandler;
import com.belderix.iydtools.data.IydPushItemData;
import device.Device;
import device.PhoneInbox;
import ui.ReaderTestBook;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The web view jobs, driven as a page drives them: the bridge is called with the JSON a page
 * sends (under Robolectric a WebView loads nothing, so what the app answers is read from the
 * last url given to the web view).
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewJobsTest {

    private static final String PAGE = "http://s.main-site.example/mobile/reader/bs/task";

    private IydBaseApplication app;
    private final List<Object> posted = new ArrayList<Object>();

    @Before
    public void setUp() {
        app = (IydBaseApplication) RuntimeEnvironment.getApplication();
    }

    /** Opens the in-app web view as OpenCustomWebviewAction's intent does. */
    private CustomWebviewActivity openPage(Intent extras) {
        Intent intent = new Intent(app, CustomWebviewActivity.class);
        intent.putExtra("url", PAGE);
        intent.putExtra("ref", "test_ref");
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(CustomWebviewActivity.class, intent).setup().get();
    }

    private static IydWebView webOf(CustomWebviewActivity activity) {
        return activity.webViewFragment.getIydWebView();
    }

    /** What a page does: window.iydbridge.getjscall(json). */
    private static void jsCall(IydWebView webView, String json) {
        ((IydWebView.JsInterface) shadowOf(webView).getJavascriptInterface("iydbridge")).getjscall(json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastUrl(IydWebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** Records the events the jobs post for the parts that handle them later. */
    public void onEvent(DirectPayEvent event) {
        posted.add(event);
    }

    public void onEvent(JsDownloadEvent event) {
        posted.add(event);
    }

    public void onEvent(BackWebviewUrlEvent event) {
        posted.add(event);
    }

    public void onEvent(AccountRefreshEvent event) {
        posted.add(event);
    }

    @Test
    public void pageOpensInAppWebViewWithRefAndCommonParams() {
        CustomWebviewActivity first = openPage(null);
        assertTrue(lastUrl(webOf(first)).startsWith(PAGE + "?ref=test_ref&"));

        jsCall(webOf(first), "{\"apiName\":\"viewTo\",\"params\":{\"screenId\":\"normal\","
                + "\"url\":\"http://s.main-site.example/mobile/reader/bs/book/info?id=7\",\"ref\":\"list_3\"}}");
        Intent next = null;
        for (int i = 0; i < 1000 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(first).getNextStartedActivity();
            if (next == null) {
                sleep();
            }
        }
        assertNotNull(next);
        assertEquals(CustomWebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("list_3", next.getStringExtra("ref"));

        CustomWebviewActivity second = Robolectric.buildActivity(CustomWebviewActivity.class, next).setup().get();
        assertTrue(lastUrl(webOf(second)).startsWith("http://s.main-site.example/mobile/reader/bs/book/info?id=7&ref=list_3&"));

        // Another user (a login or a switch): the page, which asked as pages do whether a user is
        // logged in, reloads with the new user's parameters.
        jsCall(webOf(second), "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"check_is_login\",\"data\":{\"jsFunc\":\"onLogin\"}}}");
        shadowOf(Looper.getMainLooper()).idle();
        PrefUtil.putString(SPKey.USER_ID, "20170009");
        app.getEventBus().post(new UserChangeEvent("20170009", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastUrl(webOf(second)).startsWith("http://s.main-site.example/mobile/reader/bs/book/info?id=7&ref=list_3&user=20170009&"));
    }

    @Test
    public void bookListPagesMenuButtonOffersTheListsActions() {
        // Someone else's list can be dropped from the collection; one's own list edited or deleted.
        for (String mine : new String[] {"false", "true"}) {
            CustomWebviewActivity page = openPage(null);
            jsCall(webOf(page), "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"get_books_list\","
                    + "\"bookListId\":\"12\",\"isMyBookList\":\"" + mine + "\"}}");
            Intent next = null;
            for (int i = 0; i < 1000 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(page).getNextStartedActivity();
                if (next == null) {
                    sleep();
                }
            }
            CustomWebviewActivity list = Robolectric.buildActivity(CustomWebviewActivity.class, next).setup().get();
            assertTrue(list.findViewById(R.id.search_btn).isShown());
            list.findViewById(R.id.search_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
            assertEquals("true".equals(mine) ? "编辑书单" : "取消收藏", menu.getItem(0).getTitle().toString());
        }
    }

    @Test
    public void aPageStartedAgainIsShownOnce() {
        Intent intent = new Intent(app, CustomWebviewActivity.class).putExtra("url", PAGE);
        ActivityController<CustomWebviewActivity> controller = Robolectric.buildActivity(CustomWebviewActivity.class, intent).setup();
        // the phone turns: the screen starts again, its page restored by the framework
        controller.recreate();
        int pages = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            pages += fragment instanceof IydWebViewFragment ? 1 : 0;
        }
        assertEquals(1, pages);
        assertTrue(lastUrl(webOf(controller.get())).startsWith(PAGE));
    }

    @Test
    public void searchBarOfAPageSearchesTheStoreAndKeepsTheWord() {
        CustomWebviewActivity activity = openPage(null);
        ((TextView) activity.findViewById(R.id.search_et)).setText("星海");
        TextView search = (TextView) activity.findViewById(R.id.search_text);
        assertEquals(activity.getString(R.string.str_search_button), search.getText().toString());
        search.performClick();
        assertTrue(lastUrl(webOf(activity)).startsWith(ApiUrls.BOOKSTORE_SEARCH_URL));
        assertTrue(PrefUtil.getString(SPKey.SEARCH_HISTORY, "").contains("星海"));

        // a word without a match drops the earlier word's suggestions
        SearchAutoCompleteTextView bar = (SearchAutoCompleteTextView) activity.findViewById(R.id.search_et);
        SearchData hit = new SearchData();
        hit.bookname = "星海旅人";
        app.getEventBus().post(new SearchBookEvent(IydWebViewFragment.class, new ArrayList<SearchData>(java.util.Arrays.asList(hit))));
        assertEquals(1, bar.getAdapter().getCount());
        app.getEventBus().post(new SearchBookEvent(IydWebViewFragment.class, new ArrayList<SearchData>()));
        assertEquals(0, bar.getAdapter().getCount());
    }

    @Test
    public void screenWithoutUrlCloses() {
        Intent intent = new Intent(app, CustomWebviewActivity.class);
        CustomWebviewActivity activity = Robolectric.buildActivity(CustomWebviewActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bridgeAnswersThePageAndUnknownCallsGetNotFound() {
        IydWebView web = webOf(openPage(null));
        jsCall(web, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"check_is_login\",\"data\":{\"jsFunc\":\"onLogin\"}}}");
        assertEquals("javascript:onLogin(false)", lastUrl(web));
        PrefUtil.putBoolean(SPKey.IS_LOGIN_USER, true);
        jsCall(web, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"check_is_login\",\"data\":{\"jsFunc\":\"onLogin\"}}}");
        assertEquals("javascript:onLogin(true)", lastUrl(web));

        jsCall(web, "{\"apiName\":\"native_call\",\"handlerId\":\"h7\",\"params\":{\"appFunc\":\"no_such_func\",\"data\":{}}}");
        assertEquals("javascript:ifs.bridge.callreturn('h7','notfound')", lastUrl(web));
        jsCall(web, "{\"apiName\":\"view_to\",\"handlerId\":\"h8\",\"params\":{\"screen\":\"no_such_screen\"}}");
        assertEquals("javascript:ifs.bridge.callreturn('h8','notfound')", lastUrl(web));

        jsCall(web, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"check_is_support_app_share\",\"data\":{\"jsFunc\":\"canShare\"}}}");
        assertEquals("javascript:canShare(true)", lastUrl(web));
    }

    @Test
    public void jsCallbackWithScriptRunsTheScript() {
        IydWebView web = webOf(openPage(null));
        JsCallbackEvent event = new JsCallbackEvent();
        event.setUrl(web.getUrl());
        event.setScript("onFav(\"true\")");
        app.getEventBus().post(event);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onFav(\"true\")", lastUrl(web));
    }

    @Test
    public void closeScreenTellsTheParentToReload() {
        CustomWebviewActivity activity = openPage(null);
        jsCall(webOf(activity), "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"close_screen\","
                + "\"data\":{\"is_refresh_parent_screen\":true}}}");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isRefreshParentScreen", false));
    }

    @Test
    public void popupWindowOpensPopWebViewOverItsParent() {
        CustomWebviewActivity parent = openPage(null);
        String parentUrl = lastUrl(webOf(parent));
        jsCall(webOf(parent), "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"popup_window_webview\","
                + "\"url\":\"http://s.main-site.example/pop\",\"ref\":\"pop_ref\",\"extraParam\":{\"k\":\"v\"}}}");
        Intent pop = shadowOf(parent).getNextStartedActivity();
        assertNotNull(pop);
        assertEquals(CustomPopWebviewActivity.class.getName(), pop.getComponent().getClassName());
        assertEquals("http://s.main-site.example/pop?k=v", pop.getStringExtra("url"));
        assertEquals(parentUrl, pop.getStringExtra("parentUrl"));

        CustomPopWebviewActivity popActivity = Robolectric.buildActivity(CustomPopWebviewActivity.class, pop).setup().get();
        IydWebView popWeb = popActivity.parentLayout.getIydWebView();
        assertEquals("http://s.main-site.example/pop?k=v", lastUrl(popWeb));
        // a question of the pop-up's page is answered to it
        jsCall(popWeb, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"set_collect_status\","
                + "\"data\":{\"bookId\":\"900001\",\"jsFunc\":\"onFav\"}}}");
        for (int i = 0; i < 1000 && !lastUrl(popWeb).startsWith("javascript:"); i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("javascript:onFav(\"false\")", lastUrl(popWeb));
        // a failed load keeps its retry view, though the page's finish runs a script
        WebViewClient client = shadowOf((WebView) popWeb).getWebViewClient();
        client.onReceivedError(popWeb, WebViewClient.ERROR_HOST_LOOKUP, "offline", "http://s.main-site.example/pop?k=v");
        client.onPageFinished(popWeb, "http://s.main-site.example/pop?k=v");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, popActivity.parentLayout.errorView.getVisibility());
        jsCall(popWeb, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"close_popup_window_webview\",\"data\":{}}}");
        assertTrue(popActivity.isFinishing());
        // closed without asking for it, the parent is not reloaded
        assertFalse(shadowOf(popActivity).getResultIntent().getBooleanExtra("isRefreshParentScreen", true));
    }

    @Test
    public void popupClosedWithRefreshReloadsTheTabPageThatOpenedIt() {
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class).setup().get();
        main.findViewById(com.velvinor.reader.BeldeRix.R.id.tab_category).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IydWebView tabWeb = ((PublicFragment) main.getSupportFragmentManager()
                .findFragmentByTag(PublicFragment.class.getName())).getIydWebView();
        jsCall(tabWeb, "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"popup_window_webview\","
                + "\"url\":\"http://s.main-site.example/pop\"}}");
        ShadowActivity.IntentForResult pop = shadowOf(main).getNextStartedActivityForResult();
        CustomPopWebviewActivity popActivity = Robolectric.buildActivity(CustomPopWebviewActivity.class, pop.intent).setup().get();
        jsCall(popActivity.parentLayout.getIydWebView(), "{\"apiName\":\"native_call\",\"params\":{"
                + "\"appFunc\":\"close_popup_window_webview\",\"data\":{\"is_refresh_parent_screen\":true}}}");
        int reloads = shadowOf(tabWeb).getReloadInvocations();
        shadowOf(main).receiveResult(pop.intent, shadowOf(popActivity).getResultCode(), shadowOf(popActivity).getResultIntent());
        assertEquals(reloads + 1, shadowOf(tabWeb).getReloadInvocations());
    }

    @Test
    public void popupPageReloadsAndRefreshesThePageBehindIt() {
        IydWebView parentWeb = webOf(openPage(null));
        jsCall(parentWeb, "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"popup_window_webview\",\"url\":\"http://s.main-site.example/pop\"}}");
        Intent pop = shadowOf((Activity) parentWeb.getContext()).getNextStartedActivity();
        IydWebView popWeb = Robolectric.buildActivity(CustomPopWebviewActivity.class, pop).setup().get().parentLayout.getIydWebView();
        int reloads = shadowOf(parentWeb).getReloadInvocations();
        jsCall(popWeb, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"reload_specified_webview\","
                + "\"data\":{\"urlArray\":[{\"url\":\"" + PAGE + "\"}]}}}");
        assertEquals(reloads + 1, shadowOf(parentWeb).getReloadInvocations());
        jsCall(popWeb, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"refresh_webview\","
                + "\"data\":{\"jsonFunc\":\"onPaid\",\"msg\":\"ok\"}}}");
        assertEquals("javascript:onPaid(\"ok\")", lastUrl(parentWeb));
    }

    @Test
    public void pageShowsAndClosesItsWaitingDialogAndShowsTips() {
        IydWebView web = webOf(openPage(null));
        jsCall(web, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"show_waitting_dialog\",\"data\":{\"msg\":\"正在提交\"}}}");
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("正在提交", shadowOf(dialog).getMessage().toString());
        jsCall(web, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"dismiss_waitting_dialog\",\"data\":{}}}");
        assertFalse(dialog.isShowing());
        jsCall(web, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"show_tips\",\"data\":{\"msg\":\"已保存\"}}}");
        assertEquals("已保存", ReaderTestBook.toastText());
        jsCall(web, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"show_Tips\",\"data\":{\"msg\":\"已复制\"}}}");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageGoesBackToThePageBeforeIt() {
        IydWebView web = webOf(openPage(null));
        String first = web.getUrl();
        // the user followed a link of the page: the web view's history has both pages
        shadowOf(web).pushEntryToHistory(first);
        shadowOf(web).pushEntryToHistory("http://s.main-site.example/next");
        jsCall(web, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"go_back\",\"data\":{}}}");
        assertEquals(first, web.getUrl());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewWhoseTapReloadsAndTheHeaderBackStepsBackThenCloses() {
        CustomWebviewActivity activity = openPage(null);
        IydWebViewFragment fragment = activity.webViewFragment;
        IydWebView web = webOf(activity);
        WebViewClient client = shadowOf((WebView) web).getWebViewClient();
        WebChromeClient chrome = shadowOf((WebView) web).getWebChromeClient();
        // the page starts: its bar shows and only moves forward; the page's title is shown
        client.onPageStarted(web, web.getUrl(), null);
        chrome.onProgressChanged(web, 40);
        chrome.onProgressChanged(web, 20);
        assertEquals(View.VISIBLE, fragment.progressBar.getVisibility());
        assertEquals(40, fragment.progressBar.getProgress());
        chrome.onReceivedTitle(web, "书城");
        assertEquals("书城", fragment.titleView.getText().toString());
        // the host cannot be reached: the error view shows, and a tap on it reloads the page
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", web.getUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.errorLayout.getVisibility());
        int reloads = shadowOf(web).getReloadInvocations();
        fragment.errorLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());
        // this time it loads: the error view and the bar go
        client.onPageFinished(web, web.getUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.GONE, fragment.errorLayout.getVisibility());
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        // the header's back goes to the page before, then closes the screen
        String first = web.getUrl();
        shadowOf(web).pushEntryToHistory(first);
        shadowOf(web).pushEntryToHistory("http://s.main-site.example/next");
        fragment.backButton.performClick();
        assertEquals(first, web.getUrl());
        assertFalse(activity.isFinishing());
        fragment.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageVideoGoesFullscreenAndBackAndTheSearchBarClears() {
        CustomWebviewActivity activity = openPage(null);
        IydWebViewFragment fragment = activity.webViewFragment;
        WebChromeClient chrome = shadowOf((WebView) webOf(activity)).getWebChromeClient();
        View video = new View(activity);
        chrome.onShowCustomView(video, () -> { });
        assertEquals(View.VISIBLE, fragment.videoLayout.getVisibility());
        assertEquals(video, fragment.videoLayout.getChildAt(0));
        assertEquals(View.GONE, fragment.webviewRootLayout.getVisibility());
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        chrome.onHideCustomView();
        assertEquals(View.GONE, fragment.videoLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment.webviewRootLayout.getVisibility());
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(0, activity.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // the search bar's clear button empties the word
        fragment.searchEditText.setText("星海");
        fragment.searchCloseButton.performClick();
        assertEquals("", fragment.searchEditText.getText().toString());
        assertTrue(fragment.searchEditText.hasFocus());
    }

    @Test
    public void headerSearchIconOpensSearchAndHomeClosesThePageForItsParent() {
        CustomWebviewActivity activity = openPage(null);
        View searchIcon = activity.findViewById(R.id.search_btn);
        assertEquals(View.VISIBLE, searchIcon.getVisibility());
        searchIcon.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.belderix.iydcore.newsearch.NewSearchActivity.class.getName(), next.getComponent().getClassName());
        // home closes the page and the search screen it was opened from
        Activity search = Robolectric.buildActivity(com.belderix.iydcore.newsearch.NewSearchActivity.class).setup().get();
        View home = activity.findViewById(R.id.iyd_home_btn);
        assertEquals(View.VISIBLE, home.getVisibility());
        home.performClick();
        for (int i = 0; i < 1000 && !(activity.isFinishing() && search.isFinishing()); i++) {
            sleep();
        }
        assertTrue(activity.isFinishing());
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("true", shadowOf(activity).getResultIntent().getStringExtra("isCloseCurrentActivity"));
    }

    @Test
    public void searchPagesBarShowsItsWholeWordOnTapAndTheKeyboardKeySearches() {
        Intent extras = new Intent();
        extras.putExtra("searchKeyWord", "星海");
        CustomWebviewActivity activity = openPage(extras);
        SearchAutoCompleteTextView bar = (SearchAutoCompleteTextView) activity.findViewById(R.id.search_et);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_search).getVisibility());
        bar.performClick();
        assertNull(bar.getEllipsize());
        bar.performClick();
        assertEquals(android.text.TextUtils.TruncateAt.END, bar.getEllipsize());
        bar.setText("云海");
        bar.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(lastUrl(webOf(activity)).startsWith(ApiUrls.BOOKSTORE_SEARCH_URL));
        assertTrue(PrefUtil.getString(SPKey.SEARCH_HISTORY, "").contains("云海"));
    }

    @Test
    public void thePagesPositionMetaBecomesTheAppsRef() {
        CustomWebviewActivity activity = openPage(null);
        IydWebView.JsInterface bridge = (IydWebView.JsInterface) shadowOf(webOf(activity)).getJavascriptInterface("iydbridge");
        bridge.getPosition("bookstore_rank");
        assertEquals("bookstore_rank", app.getRef());
        assertEquals("bookstore_rank", activity.webViewFragment.fragmentTag);
        // a page without the meta
        bridge.getPosition("");
        assertEquals(IydWebViewFragment.class.getSimpleName(), app.getRef());
    }

    @Test
    public void specialUrlsLeaveTheWebView() {
        CustomWebviewActivity activity = openPage(null);
        IydWebView web = webOf(activity);
        IydWebViewClient client = new IydWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(web, "sms:10086"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(client.shouldOverrideUrlLoading(web, "wtai://wp/mc;10086"));
        assertEquals("tel:10086", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(client.shouldOverrideUrlLoading(web, "http://s.main-site.example/next"));
    }

    @Test
    public void aPagesAppLinksOpenTheirAppsAndItsPayLinksPayOrClose() {
        app.getEventBus().register(this);
        CustomWebviewActivity activity = openPage(null);
        IydWebView web = webOf(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // a direct pay link pays with its data; one without data pays nothing
        assertTrue(client.shouldOverrideUrlLoading(web, "directpay:{\"productId\":\"p2\"}"));
        assertTrue(client.shouldOverrideUrlLoading(web, "directpay:"));
        awaitPosted(1);
        assertEquals("{\"productId\":\"p2\"}", ((DirectPayEvent) posted.get(0)).data);
        assertEquals(DirectPayActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        // WeChat's link opens WeChat only when it is installed
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business"));
        assertEquals("weixin://dl/business", shadowOf(activity).getNextStartedActivity().getDataString());
        // other apps' links (Alipay, QQ) open in their apps
        for (String link : new String[] {"alipays://platformapi/startapp", "mqqwpa://im/chat"}) {
            assertTrue(client.shouldOverrideUrlLoading(web, link));
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(link, opened.getDataString());
        }
        assertFalse(activity.isFinishing());
        // China Mobile's recharge done page: the user is told to download again and the page closes
        assertTrue(client.shouldOverrideUrlLoading(web, "http://wap.cmread.com/r/p/pay_czjg.jsp?ok=1"));
        assertEquals("您已充值，请重新点击下载", ReaderTestBook.toastText());
        assertTrue(activity.isFinishing());
        app.getEventBus().unregister(this);
    }

    @Test
    public void iydUrlPostsItsPayEventAndBadOneCloses() {
        app.getEventBus().register(this);
        Intent intent = new Intent(app, HanlerSpecialUrlActivity.class);
        intent.putExtra("url", "iyd://{\"action\":\"direct_pay\",\"data\":{\"productId\":\"p1\"}}");
        Robolectric.buildActivity(HanlerSpecialUrlActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, posted.size());
        assertEquals("{\"productId\":\"p1\"}", ((DirectPayEvent) posted.get(0)).data);

        intent.putExtra("url", "iyd://{\"action\":\"unknown\"}");
        HanlerSpecialUrlActivity other = Robolectric.buildActivity(HanlerSpecialUrlActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(other.isFinishing());
        app.getEventBus().unregister(this);
    }

    @Test
    public void downloadFileAndNewWindow() {
        app.getEventBus().register(this);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        CustomWebviewActivity activity = openPage(null);
        String download = "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"download_file\","
                + "\"data\":{\"url\":\"http://s.main-site.example/files/app.apk\",\"package_name\":\"game\"}}}";
        // on wifi the page's download starts at once; a download without a file starts none
        jsCall(webOf(activity), download);
        jsCall(webOf(activity), download.replace("http://s.main-site.example/files/app.apk", ""));
        assertEquals(1, posted.size());
        JsDownloadEvent started = (JsDownloadEvent) posted.get(0);
        assertEquals("http://s.main-site.example/files/app.apk", started.getUrl());
        assertEquals("game", started.getPackageName());
        // on mobile data it waits for the user: 取消 starts nothing, 确定 starts it
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        jsCall(webOf(activity), download);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, posted.size());
        jsCall(webOf(activity), download);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, posted.size());

        Intent window = new Intent("com.iydwebview.open.new.window");
        window.setPackage(app.getPackageName());
        window.putExtra("url", "http://s.main-site.example/window");
        app.sendBroadcast(window);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("http://s.main-site.example/window", lastUrl(webOf(activity)));
        app.getEventBus().unregister(this);
    }

    @Test
    public void aFileLinkOnMobileDataAsksFirstAndOpensInTheBrowserOnlyOnConfirm() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        CustomWebviewActivity activity = openPage(null);
        String file = "http://s.main-site.example/files/app.apk";
        // the page links a file: the phone's web view hands it to the download listener the app set
        shadowOf(webOf(activity)).getDownloadListener().onDownloadStart(file, "", "", "application/octet-stream", 1L);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 确定
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(file, browser.getDataString());
        assertFalse(activity.isFinishing());

        shadowOf(webOf(activity)).getDownloadListener().onDownloadStart(file, "", "", "application/octet-stream", 1L);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 取消
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void clipboardAndBirthdayPicker() {
        IydWebView web = webOf(openPage(null));
        jsCall(web, "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"clipboard_copy\",\"copyText\":\"IYD-CODE\"}}");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("IYD-CODE", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        jsCall(web, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"set_user_birthday\",\"data\":{\"jsFunc\":\"setBirthday\"}}}");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 4, 2);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:setBirthday('1990-05-02')", lastUrl(web));
    }

    @Test
    public void pageOpenedForBackWebViewAsksForItsUrlOnce() {
        app.getEventBus().register(this);
        Intent extras = new Intent();
        extras.putExtra("isOpenBackWebview", true);
        CustomWebviewActivity activity = openPage(extras);
        IydWebView web = webOf(activity);
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        assertEquals(1, posted.size());
        assertTrue(posted.get(0) instanceof BackWebviewUrlEvent);
        app.getEventBus().unregister(this);
    }

    @Test
    public void smsCodeThatArrivesFillsThePageOnceSmsMayBeRead() {
        PhoneInbox inbox = Robolectric.setupContentProvider(PhoneInbox.class, "sms");
        IydWebView web = webOf(openPage(null));
        String fill = "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"fill_identifying_code\",\"data\":{\"jsFunc\":\"fillCode\",\"number\":\"10690\"}}}";
        receive("10690", "Your code is 1111", System.currentTimeMillis() - 60000);
        jsCall(web, fill);
        receive("10690", "Your code is 2222", System.currentTimeMillis() - 1000);
        assertFalse(lastUrl(web).startsWith("javascript:fillCode"));

        // allowed: not last time's code, nor another sender's, but the one that arrives
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        jsCall(web, fill);
        assertFalse(lastUrl(web).startsWith("javascript:fillCode"));
        receive("10010", "话费提醒", System.currentTimeMillis() + 2000);
        receive("10690", "Your code is 4711", System.currentTimeMillis() + 3000);
        assertEquals("javascript:fillCode('{\"number\":\"10690\",\"msg\":\"Your code is 4711\"}')", lastUrl(web));
        inbox.shutdown();
    }

    @Test
    public void cameraRefusedForTheLogoIsToldAndThePickerOpensOnceAllowed() {
        CustomWebviewActivity page = openPage(null);
        String logo = "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"updateUserLogo\",\"data\":{}}}";
        String[] camera = {Manifest.permission.CAMERA};
        jsCall(webOf(page), logo);
        assertEquals(Manifest.permission.CAMERA, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        page.onRequestPermissionsResult(124, camera, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("权限被拒绝，部分功能无法使用", ReaderTestBook.toastText());
        // refused for good: the app explains instead of asking, and its 取消 closes that
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        jsCall(webOf(page), logo);
        AlertDialog why = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(why.isShowing());
        assertEquals("需要以下权限：，请允许后继续使用", shadowOf(why).getMessage().toString());
        why.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(why.isShowing());
        // asked again once the system may ask, and allowed: the logo picker opens
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        jsCall(webOf(page), logo);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        page.onRequestPermissionsResult(124, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent picker = null;
        for (int i = 0; i < 1000 && picker == null; i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
            picker = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no logo picker", picker);
        assertEquals(new ComponentName(app, GetImgActivity.class), picker.getComponent());
    }

    @Test
    public void officeBookReadFromAPageOffersWps() throws Exception {
        jsCall(webOf(openPage(null)), officeBookRead());
        for (int i = 0; i < 1000 && !(ShadowDialog.getLatestDialog() instanceof DownLoadWpsDialog); i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownLoadWpsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anOfficeBookReadFromAPageInstallsADownloadedWpsOrResumesAPartOne() throws Exception {
        String read = officeBookRead();
        String apk = StorageUtil.getDownloadPath() + FileNameUtils.toFileName("http://hoplink.ksosoft.com/tt32w3") + ".apk";
        // the WPS plugin downloaded before: its installer opens
        FileUtils.writeString("apk", apk);
        CustomWebviewActivity page = openPage(null);
        jsCall(webOf(page), read);
        Intent install = awaitStarted(page);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getDataString(), install.getDataString().endsWith(".apk"));
        // only part of it downloaded: the plugin centre resumes its download
        new File(apk).delete();
        FileUtils.writeString("part", apk + ".iydCache");
        jsCall(webOf(page), read);
        Intent centre = awaitStarted(page);
        assertEquals(PluginCentricActivity.class.getName(), centre.getComponent().getClassName());
        assertEquals("wps_plugin", centre.getStringExtra("action"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof DownLoadWpsDialog);
    }

    @Test
    public void aPageLoggingInTheUserAlreadyInKeepsTheirDataAndAnotherUserReloadsTheUsersPages() {
        Recorder changes = new Recorder();
        app.getEventBus().register(changes);
        PrefUtil.putString(SPKey.USER_ID, "1000");
        PrefUtil.putBoolean(SPKey.IS_LOGIN_USER, false);
        IydWebView web = webOf(openPage(null));
        jsCall(web, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"switch_user\",\"data\":{\"userId\":\"1000\"}}}");
        assertTrue(PrefUtil.getBoolean(SPKey.IS_LOGIN_USER, false));
        assertEquals("1000", PrefUtil.getString(SPKey.USER_ID, null));
        assertTrue(changes.wipes.isEmpty());
        // another user: the pages that show the user (user= in their address) reload as the new one
        Intent full = new Intent();
        full.putExtra("isFullUrl", true);
        full.putExtra("url", "http://s.main-site.example/mobile/reader/bs/vip?user=1000&ch=a");
        IydWebView vip = webOf(openPage(full));
        full.putExtra("url", "http://s.main-site.example/mobile/reader/bs/plain");
        IydWebView plain = webOf(openPage(full));
        jsCall(web, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"switch_user\",\"data\":{\"userId\":\"2000\"}}}");
        assertEquals("2000", PrefUtil.getString(SPKey.USER_ID, null));
        assertEquals(1, changes.wipes.size());
        assertEquals("2000", changes.wipes.get(0));
        assertTrue(lastUrl(web), lastUrl(web).startsWith(PAGE + "?ref=test_ref&") && lastUrl(web).contains("user=2000"));
        assertTrue(lastUrl(vip), lastUrl(vip).startsWith("http://s.main-site.example/mobile/reader/bs/vip?")
                && lastUrl(vip).contains("user=2000"));
        assertEquals("http://s.main-site.example/mobile/reader/bs/plain", lastUrl(plain));
        app.getEventBus().unregister(changes);
    }

    /** Records the user changes that wipe the previous user's data, and the subscriptions asked for. */
    public static class Recorder {
        final List<String> wipes = new ArrayList<String>();
        final List<Object> events = new ArrayList<Object>();

        public void onEvent(UserChangeEvent event) {
            if (event.clearData) {
                wipes.add(event.userId);
            }
        }

        public void onEvent(PaySubscribeEvent event) {
            events.add(event);
        }
    }

    @Test
    public void aScreenAPageOpensOpensOnceFromThePageInFrontNotFromThePageBehind() {
        ActivityController<CustomWebviewActivity> behind = Robolectric.buildActivity(CustomWebviewActivity.class,
                new Intent(app, CustomWebviewActivity.class).putExtra("url", PAGE)).setup();
        behind.pause().stop();
        CustomWebviewActivity front = openPage(null);
        jsCall(webOf(front), "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"userinfo_append\"}}");
        assertEquals(UserInfoActivity.class.getName(), awaitStarted(front).getComponent().getClassName());
        assertNull(shadowOf(behind.get()).getNextStartedActivity());
    }

    @Test
    public void aPushArrivingOverAPageShowsItsPopup() {
        openPage(null);
        IydPushItemData news = new IydPushItemData();
        news.msgType = "text";
        news.content = "{\"content\":\"新书上架\"}";
        new AlertPushHandler().dispatchPush(news, app.getEventBus());
        Device device = new Device(System.out);
        assertTrue(device.settleUntil(() -> device.find("新书上架") != null, 5000));
    }

    private void receive(String number, String text, long date) {
        ContentValues sms = new ContentValues();
        sms.put("address", number);
        sms.put("body", text);
        sms.put("date", date);
        app.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savePictureWritesThePhoto() throws Exception {
        File png = new File(app.getCacheDir(), "pic.png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        jsCall(webOf(openPage(null)), "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"save_picture\","
                + "\"imgUrl\":\"file://" + png.getAbsolutePath() + "\"}}");
        File[] saved = null;
        for (int i = 0; i < 1000 && (saved == null || saved.length == 0); i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
            saved = pictures.listFiles();
        }
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }

    @Test
    public void pageDownloadsTheWholeBookOncePaidAndThenHasItsChapter() throws Exception {
        Device.startBackend();
        try {
            IydWebView web = webOf(openPage(null));
            String exists = "{\"apiName\":\"native_call\",\"handlerId\":\"h3\",\"params\":{"
                    + "\"appFunc\":\"chapter_is_exists\",\"bookId\":\"10002\",\"chapterId\":\"10002-3\"}}";
            jsCall(web, exists);
            for (int i = 0; i < 1000 && !lastUrl(web).contains("callreturn"); i++) {
                sleep();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("javascript:ifs.bridge.callreturn('h3',{\"bookId\":\"10002\",\"chapterId\":\"10002-3\",\"isExists\":false})", lastUrl(web));

            // book 10002's chapters 3 and 4 cost money: each order stops at the pay prompt; given up, nothing is stored
            jsCall(web, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"download_all_chapters\",\"data\":{\"bookId\":\"10002\"}}}");
            Robolectric.buildActivity(OpenMemberDialog.class, awaitPayPrompt()).setup().get()
                    .findViewById(com.velvinor.reader.BeldeRix.R.id.member_dialog_cancel).performClick();
            File file = new File(BookFileUtils.getBookDir("10002") + "10002.iydt");
            assertFalse(file.exists());
            jsCall(web, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"cmread_download_all_chapters\","
                    + "\"data\":{\"bookId\":\"10002\",\"jidiBookId\":\"cm10002\"}}}");
            Intent prompt = awaitPayPrompt();
            BillingSwitch.paid(true);
            Robolectric.buildActivity(OpenMemberDialog.class, prompt).setup().get()
                    .findViewById(com.velvinor.reader.BeldeRix.R.id.member_dialog_confirm).performClick();
            for (int i = 0; i < 1000 && !(file.exists() && FileUtils.readFile(file.getPath()).contains("第四章 航标")); i++) {
                sleep();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // the chapters paid for are stored in the book's file
            String text = FileUtils.readFile(file.getPath());
            assertTrue(text, text.startsWith("第三章 信号\n#10002-3") && text.contains("第四章 航标\n#10002-4"));
            jsCall(web, exists);
            for (int i = 0; i < 1000 && !lastUrl(web).contains("true"); i++) {
                sleep();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("javascript:ifs.bridge.callreturn('h3',{\"bookId\":\"10002\",\"chapterId\":\"10002-3\",\"isExists\":true})", lastUrl(web));
        } finally {
            Device.stopBackend();
        }
    }

    @Test
    public void aLinkedPageClosedWithRefreshReloadsThePageThatOpenedIt() {
        CustomWebviewActivity parent = openPage(null);
        jsCall(webOf(parent), "{\"apiName\":\"viewTo\",\"params\":{\"screenId\":\"normal\","
                + "\"url\":\"http://s.main-site.example/mobile/reader/bs/pay\"}}");
        ShadowActivity.IntentForResult next = null;
        for (int i = 0; i < 1000 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(parent).getNextStartedActivityForResult();
            if (next == null) {
                sleep();
            }
        }
        assertNotNull(next);
        CustomWebviewActivity child = Robolectric.buildActivity(CustomWebviewActivity.class, next.intent).setup().get();
        jsCall(webOf(child), "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"close_screen\","
                + "\"data\":{\"is_refresh_parent_screen\":true}}}");
        int reloads = shadowOf(webOf(parent)).getReloadInvocations();
        shadowOf(parent).receiveResult(next.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        assertEquals(reloads + 1, shadowOf(webOf(parent)).getReloadInvocations());
        // one closed without asking for it leaves the page as it was
        shadowOf(parent).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("isRefreshParentScreen", false));
        assertEquals(reloads + 1, shadowOf(webOf(parent)).getReloadInvocations());
    }

    @Test
    public void aTabsOwnTitleStaysAndAnAddressIsNeverShownAsTitle() {
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class).setup().get();
        main.findViewById(com.velvinor.reader.BeldeRix.R.id.tab_category).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IydWebViewFragment tab = (PublicFragment) main.getSupportFragmentManager()
                .findFragmentByTag(PublicFragment.class.getName());
        IydWebView tabWeb = tab.getIydWebView();
        // the page's own title does not replace the tab's name
        shadowOf((WebView) tabWeb).getWebChromeClient().onReceivedTitle(tabWeb, "活动专区");
        assertEquals("出版", tab.titleView.getText().toString());

        // a page opened without a title shows its page's title, but not one that is an address
        CustomWebviewActivity page = openPage(null);
        WebChromeClient chrome = shadowOf((WebView) webOf(page)).getWebChromeClient();
        chrome.onReceivedTitle(webOf(page), "书城");
        chrome.onReceivedTitle(webOf(page), "http://s.main-site.example/mobile/reader/bs/task");
        assertEquals("书城", page.webViewFragment.titleView.getText().toString());
    }

    @Test
    public void aHotWordThatIsABookOpensItsPageAndAKeywordSearchesTheStore() {
        SearchData book = new SearchData();
        book.bookname = "星海旅人";
        book.type = "book";
        book.url = "http://s.main-site.example/mobile/reader/bs/book/info?id=9";
        SearchData word = new SearchData();
        word.bookname = "云海";
        word.type = "keyword";
        // the store's hot words, as the app loads them
        SearchUtils.setSearchDataList(java.util.Arrays.asList(book, word));
        try {
            Intent extras = new Intent();
            extras.putExtra("searchKeyWord", "星海");
            CustomWebviewActivity activity = openPage(extras);
            IydWebViewFragment fragment = activity.webViewFragment;
            fragment.searchEditText.setText("星海旅人");
            fragment.searchTextView.performClick();
            assertTrue(lastUrl(webOf(activity)).startsWith(book.url + "&ref="));
            fragment.searchEditText.setText("云海");
            fragment.searchTextView.performClick();
            String keywordPage = lastUrl(webOf(activity));
            assertTrue(keywordPage.startsWith(ApiUrls.BOOKSTORE_SEARCH_URL));
            // a word that is no hot word searches the store for itself
            fragment.searchEditText.setText("海");
            fragment.searchTextView.performClick();
            assertTrue(lastUrl(webOf(activity)).startsWith(ApiUrls.BOOKSTORE_SEARCH_URL));
            assertFalse(keywordPage.equals(lastUrl(webOf(activity))));

            // the bar cleared shows a hot word (picked at random) as its hint; searching the empty
            // bar searches that word
            for (String hot : new String[] {"云海", "星海旅人"}) {
                for (int i = 0; i < 100 && !hot.equals(String.valueOf(fragment.searchEditText.getHint())); i++) {
                    fragment.searchCloseButton.performClick();
                }
                fragment.searchTextView.performClick();
                assertEquals(hot, fragment.searchEditText.getText().toString());
                if (hot.equals("云海")) {
                    assertEquals(keywordPage, lastUrl(webOf(activity)));
                } else {
                    assertTrue(lastUrl(webOf(activity)).startsWith(book.url + "&ref="));
                }
            }
        } finally {
            SearchUtils.setSearchDataList(null);
        }
    }

    @Test
    public void aLoginFirstLinkOpensTheLoginForAGuestAndItsPageForAUser() {
        String link = "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"login_open\","
                + "\"jumpInfo\":{\"jumpUrl\":\"http://s.main-site.example/mobile/reader/bs/gift\",\"ref\":\"gift_ref\"}}}";
        CustomWebviewActivity page = openPage(null);
        jsCall(webOf(page), link);
        Intent login = awaitStarted(page);
        assertEquals(LoginActivityUI.class.getName(), login.getComponent().getClassName());
        assertEquals("http://s.main-site.example/mobile/reader/bs/gift", login.getStringExtra("jumpUrl"));

        PrefUtil.putBoolean(SPKey.IS_LOGIN_USER, true);
        jsCall(webOf(page), link);
        Intent gift = awaitStarted(page);
        assertEquals(CustomWebviewActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals("gift_ref", gift.getStringExtra("ref"));
    }

    @Test
    public void aPageOpenedFromTheLoginClosesOnceTheLoginSucceeds() {
        Intent extras = new Intent();
        extras.putExtra("is_login_screen", true);
        CustomWebviewActivity fromLogin = openPage(extras);
        CustomWebviewActivity other = openPage(null);
        // the login's outcome, as UserLoginAction posts it
        LoginResultEvent failed = new LoginResultEvent();
        failed.tag = LoginResultEvent.FAIL;
        app.getEventBus().post(failed);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fromLogin.isFinishing());
        LoginResultEvent done = new LoginResultEvent();
        done.tag = LoginResultEvent.SUCCESS;
        app.getEventBus().post(done);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fromLogin.isFinishing());
        assertFalse(other.isFinishing());
    }

    @Test
    public void aTabbedLinkOpensItsFocusedTabAndNewBookListOpensTheEmptyEditor() {
        CustomWebviewActivity page = openPage(null);
        String tabs = "\"tabs\":[{\"title\":\"男生\",\"url\":\"http://s.main-site.example/mobile/reader/bs/boy\"},"
                + "{\"title\":\"女生\",\"url\":\"http://s.main-site.example/mobile/reader/bs/girl\"}]";
        jsCall(webOf(page), "{\"apiName\":\"viewTo\",\"params\":{\"screenId\":\"normal\",\"screenType\":\"tab\","
                + tabs + ",\"tabFocus\":1}}");
        assertEquals("http://s.main-site.example/mobile/reader/bs/girl", awaitStarted(page).getStringExtra("url"));
        // no tab focused: the first one
        jsCall(webOf(page), "{\"apiName\":\"viewTo\",\"params\":{\"screenId\":\"normal\",\"screenType\":\"tab\","
                + tabs + ",\"tabFocus\":-1}}");
        assertEquals("http://s.main-site.example/mobile/reader/bs/boy", awaitStarted(page).getStringExtra("url"));

        // the book list square's "new list" opens the list editor empty
        jsCall(webOf(page), "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"create_book_list\"}}");
        Intent editor = awaitStarted(page);
        assertEquals(CustomWebviewActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(ApiUrls.EDIT_BOOK_LIST_URL, editor.getStringExtra("url"));
        assertEquals("booklistground", editor.getStringExtra("ref"));
    }

    @Test
    public void aChinaMobileBookCollectedFromAPageKeepsItsJidiId() {
        Book book = new Book();
        book.setBookId("c1");
        book.setBookName("移动书");
        book.setAddedDate(new Date());
        com.belderix.iyddata.data.IydBaseData books = ((IydVenusApp) app).getDataManager().getData(DataType.BOOK);
        books.insertData(book);
        jsCall(webOf(openPage(null)), "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"cmread_collect_book\","
                + "\"data\":{\"bookId\":\"c1\",\"jidiBookId\":\"cm77\"}}}");
        Book shelved = null;
        for (int i = 0; i < 1000 && (shelved == null || shelved.getCmBookId() == null); i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
            shelved = (Book) books.querySingleData(com.belderix.iydcore.dao.bookshelf.BookDao.Properties.BookId.eq("c1"));
        }
        assertEquals("cm77", shelved.getCmBookId());
    }

    @Test
    public void aLoadedPageShowsItsOwnTitleUnlessItHasItsOwnNameOrItIsAStagingAddress() {
        CustomWebviewActivity page = openPage(null);
        WebViewClient client = shadowOf((WebView) webOf(page)).getWebViewClient();
        TextView title = page.webViewFragment.titleView;
        client.onPageFinished(titled(page, "排行榜"), PAGE);
        assertEquals("排行榜", title.getText().toString());
        // a comment page's address is not a title
        client.onPageFinished(titled(page, "forum.vendor.example/v2/Comment/list"), PAGE);
        assertEquals("排行榜", title.getText().toString());
        // a title that is the staging server's address means the page was not found
        String staging = "http://prerelease.staging.example/mobile/x?a=1&b=2";
        client.onPageFinished(titled(page, staging), PAGE);
        assertEquals("找不到网页", title.getText().toString());

        // a tab with its own name keeps it
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class).setup().get();
        main.findViewById(com.velvinor.reader.BeldeRix.R.id.tab_category).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IydWebViewFragment tab = (PublicFragment) main.getSupportFragmentManager()
                .findFragmentByTag(PublicFragment.class.getName());
        WebViewClient tabClient = shadowOf((WebView) tab.getIydWebView()).getWebViewClient();
        tabClient.onPageFinished(titled(main, "活动专区"), PAGE);
        assertEquals("出版", tab.titleView.getText().toString());
        tabClient.onPageFinished(titled(main, staging), PAGE);
        assertEquals("出版", tab.titleView.getText().toString());
    }

    @Test
    public void theAccountPageRefreshesTheUserOnLoginAndLogoutButOtherPagesDoNot() {
        Intent account = new Intent();
        account.putExtra("url", "http://s.main-site.example" + EventUrls.ACCOUNT_PAGE_URL);
        openPage(account);
        openPage(null);
        openPage(null);
        app.getEventBus().register(this);
        try {
            // the login, as the login screen posts it
            PrefUtil.putString(SPKey.USER_ID, "u42");
            app.getEventBus().post(new SwitchUserEvent("u42"));
            awaitPosted(1);
            // the logout, as the account page's button posts it
            app.getEventBus().post(new LoginStateEvent());
            awaitPosted(2);
        } finally {
            app.getEventBus().unregister(this);
        }
    }

    @Test
    public void aNewLogoPickedForAPageIsShownOnItAndTheAccountPageReloads() throws Exception {
        Intent account = new Intent();
        account.putExtra("url", "http://s.main-site.example" + EventUrls.ACCOUNT_PAGE_URL);
        CustomWebviewActivity settings = openPage(account);
        CustomWebviewActivity page = openPage(null);
        int reloads = shadowOf(webOf(settings)).getReloadInvocations();
        // camera allowed already: the picker opens at once
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        jsCall(webOf(page), "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"updateUserLogo\",\"data\":{}}}");
        Intent pick = null;
        for (int i = 0; i < 1000 && pick == null; i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
            pick = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no logo picker", pick);
        GetImgActivity picker = Robolectric.buildActivity(GetImgActivity.class, pick).setup().get();
        File photo = new File(app.getFilesDir(), "cropped.jpg");
        FileUtils.writeString("logo", photo.getPath());
        // the cropper hands the picked picture back
        shadowOf(picker).callOnActivityResult(1021, Activity.RESULT_OK, new Intent().putExtra("outPath", photo.getPath()));
        String expected = "javascript:synUserLogo('data:image/jpg;base64,"
                + Base64.encodeToString("logo".getBytes("UTF-8"), Base64.NO_WRAP) + "')";
        for (int i = 0; i < 1000 && !expected.equals(lastUrl(webOf(page))); i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, lastUrl(webOf(page)));
        assertEquals(reloads + 1, shadowOf(webOf(settings)).getReloadInvocations());
    }

    @Test
    public void anSmsCodeFillsOnlyThePageThatAskedForIt() {
        PhoneInbox inbox = Robolectric.setupContentProvider(PhoneInbox.class, "sms");
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        IydWebView asking = webOf(openPage(null));
        Intent other = new Intent();
        other.putExtra("url", "http://s.main-site.example/mobile/reader/bs/pay");
        IydWebView elsewhere = webOf(openPage(other));
        String before = lastUrl(elsewhere);
        jsCall(asking, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"fill_identifying_code\",\"data\":{\"jsFunc\":\"fillCode\",\"number\":\"10690\"}}}");
        receive("10690", "Your code is 4711", System.currentTimeMillis() + 3000);
        assertEquals("javascript:fillCode('{\"number\":\"10690\",\"msg\":\"Your code is 4711\"}')", lastUrl(asking));
        assertEquals(before, lastUrl(elsewhere));
        inbox.shutdown();
    }

    @Test
    public void anErrorViewTappedOfflineSaysTheLoadFailedAndQuickTapsReloadOnce() {
        CustomWebviewActivity activity = openPage(null);
        IydWebViewFragment fragment = activity.webViewFragment;
        IydWebView web = webOf(activity);
        shadowOf((WebView) web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", web.getUrl());
        shadowOf(Looper.getMainLooper()).idle();
        // the phone has lost its network: a tap says the load failed
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        int reloads = shadowOf(web).getReloadInvocations();
        fragment.errorLayout.performClick();
        assertEquals("页面加载失败，点击重试", ReaderTestBook.toastText());
        // a second tap before the retry runs makes one retry, a second after the last tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        fragment.errorLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(reloads, shadowOf(web).getReloadInvocations());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void aSearchResultPagesHeaderBackClosesItEvenWithPagesBehind() {
        Intent extras = new Intent();
        extras.putExtra("isSearch", true);
        CustomWebviewActivity activity = openPage(extras);
        IydWebView web = webOf(activity);
        shadowOf(web).pushEntryToHistory(web.getUrl());
        shadowOf(web).pushEntryToHistory("http://s.main-site.example/next");
        activity.webViewFragment.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageTitleThatIsOnlyItsAddressIsNotShown() {
        CustomWebviewActivity page = openPage(null);
        IydWebView web = webOf(page);
        WebChromeClient chrome = shadowOf((WebView) web).getWebChromeClient();
        chrome.onReceivedTitle(web, "书城");
        // a page without a title of its own reports its address, without the scheme
        chrome.onReceivedTitle(web, web.getUrl().substring("http://".length()));
        assertEquals("书城", page.webViewFragment.titleView.getText().toString());
    }

    @Test
    public void aBooksChapterLinkOpensItsChapterListUnderTheNameThePageGaveIt() {
        CustomWebviewActivity page = openPage(null);
        // the book page hands the app its book, then the user taps its chapter list
        jsCall(webOf(page), "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"set_bookinfo\","
                + "\"data\":{\"id\":\"9\",\"name\":\"星海旅人\"}}}");
        // a link without a book opens nothing
        jsCall(webOf(page), "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"web_bookcategory\",\"bookid\":\"\"}}");
        jsCall(webOf(page), "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"web_bookcategory\","
                + "\"bookid\":\"9\",\"is_finish\":1}}");
        Intent chapters = awaitStarted(page);
        assertEquals(BookcityChapterActivity.class.getName(), chapters.getComponent().getClassName());
        assertEquals("9", chapters.getStringExtra("bookId"));
        assertEquals("星海旅人", chapters.getStringExtra("bookName"));
        assertTrue(chapters.getBooleanExtra("isFinish", false));
        // another book than the one the page gave has no name yet, and is still being written
        jsCall(webOf(page), "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"web_bookcategory\",\"bookid\":\"10\"}}");
        chapters = awaitStarted(page);
        assertEquals("10", chapters.getStringExtra("bookId"));
        assertEquals("", chapters.getStringExtra("bookName"));
        assertFalse(chapters.getBooleanExtra("isFinish", true));
    }

    @Test
    public void accountLinksOfAPageOpenTheUserInfoAndSettingsScreens() {
        CustomWebviewActivity page = openPage(null);
        jsCall(webOf(page), "{\"apiName\":\"viewTo\",\"params\":{\"screenId\":\"normal\","
                + "\"url\":\"http://s.main-site.example/mobile/reader/bs/account/info/setting\"}}");
        Intent info = awaitStarted(page);
        assertEquals(UserInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(1, info.getIntExtra("titleFlag", 0));
        // "complete your profile" opens it at its second part
        jsCall(webOf(page), "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"userinfo_append\"}}");
        info = awaitStarted(page);
        assertEquals(UserInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(2, info.getIntExtra("titleFlag", 0));
        // the data saver setting opens the settings screen at the page's tab
        jsCall(webOf(page), "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"save_data_setting\",\"default_tab\":2}}");
        Intent settings = awaitStarted(page);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        String data = settings.getStringExtra("data");
        assertTrue(data, data.contains("\"sd\":true") && data.contains("\"defaultTab\":2"));
    }

    @Test
    public void aPageThatFailsJustAfterTheLastOneFinishedKeepsItsErrorView() {
        CustomWebviewActivity activity = openPage(null);
        IydWebView web = webOf(activity);
        WebViewClient client = shadowOf((WebView) web).getWebViewClient();
        client.onPageFinished(web, web.getUrl());
        // the user follows a link within the second: its host cannot be reached
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", "http://s.main-site.example/next");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.VISIBLE, activity.webViewFragment.errorLayout.getVisibility());
    }

    @Test
    public void aPagesRechargeButtonOpensTheRechargeThatRefreshesThePageAndClosesAfterPaying() throws Exception {
        Device.startBackend();
        try {
            CustomWebviewActivity page = openPage(null);
            jsCall(webOf(page), "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"payentry\",\"data\":{"
                    + "\"type\":\"ucRecharge\",\"isRefershCurrentWebview\":true,\"webviewPosition\":\"pay_pos\",\"isClosePay\":true}}}");
            Intent recharge = awaitStarted(page);
            assertTrue(recharge.getComponent().getClassName(), recharge.getComponent().getClassName().startsWith("com.belderix.iydpay.recharge."));
            JSONObject after = new JSONObject(recharge.getStringExtra("postFunctionData"));
            assertTrue(after.getBoolean("isRefreshCurrentWebview"));
            assertEquals("pay_pos", after.getString("webviewPositon"));
            assertTrue(after.getBoolean("isClosePay"));
            // without a position, nothing to refresh; without isClosePay, the recharge stays
            jsCall(webOf(page), "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"payentry\",\"data\":{"
                    + "\"type\":\"ucRecharge\",\"isRefershCurrentWebview\":true}}}");
            after = new JSONObject(awaitStarted(page).getStringExtra("postFunctionData"));
            assertFalse(after.has("isRefreshCurrentWebview"));
            assertFalse(after.has("isClosePay"));
        } finally {
            Device.stopBackend();
        }
    }

    @Test
    public void anIydRechargeLinkOpensTheRechargeUnderItsOwnRef() {
        Intent intent = new Intent(app, HanlerSpecialUrlActivity.class);
        intent.putExtra("url", "iyd://{\"action\":\"payentry\",\"ref\":\"banner_7\"}");
        HanlerSpecialUrlActivity link = Robolectric.buildActivity(HanlerSpecialUrlActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent recharge = awaitStarted(link);
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("banner_7", recharge.getStringExtra("ref"));
    }

    @Test
    public void anIydLinkWithoutItsOwnRefUsesTheAppsAndOneMissingItsActionOrCodeOnlyCloses() {
        app.setRef("shelf_banner");
        Intent intent = new Intent(app, HanlerSpecialUrlActivity.class);
        intent.putExtra("url", "iyd://{\"action\":\"payentry\"}");
        HanlerSpecialUrlActivity link = Robolectric.buildActivity(HanlerSpecialUrlActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("shelf_banner", awaitStarted(link).getStringExtra("ref"));

        // no link, a link whose data is cut off, a subscription without its product code: only closes
        Recorder pays = new Recorder();
        app.getEventBus().register(pays);
        for (String bad : new String[] {null, "iyd://{\"ref\":\"banner_7\"",
                "iyd://{\"action\":\"purchase_subscription_period\",\"data\":{\"type\":\"month\"}}"}) {
            Intent badIntent = new Intent(app, HanlerSpecialUrlActivity.class);
            badIntent.putExtra("url", bad);
            HanlerSpecialUrlActivity closed = Robolectric.buildActivity(HanlerSpecialUrlActivity.class, badIntent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(bad, closed.isFinishing());
        }
        assertTrue(pays.events.isEmpty());
        app.getEventBus().unregister(pays);
    }

    /** An office document on the shelf (book w1), and the page call that reads it. */
    private String officeBookRead() {
        File doc = new File(app.getFilesDir(), "plan.doc");
        FileUtils.writeString("plan", doc.getPath());
        Book book = new Book();
        book.setBookId("w1");
        book.setBookName("计划");
        book.setFilePath(doc.getPath());
        book.setAddedDate(new Date());
        ((IydVenusApp) app).getDataManager().getData(DataType.BOOK).insertData(book);
        return "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"chapter_read\",\"data\":{\"bookid\":\"w1\"}}}";
    }

    /** Waits until the test has recorded count events, and no more. */
    private void awaitPosted(int count) {
        for (int i = 0; i < 1000 && posted.size() < count; i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, posted.size());
    }

    /** A web view whose loaded page has the given title (Robolectric's loads none). */
    private static WebView titled(Context context, final String title) {
        return new WebView(context) {
            @Override
            public String getTitle() {
                return title;
            }
        };
    }

    /** The screen the page's activity starts next, once the event bus has passed it on. */
    private static Intent awaitStarted(Activity activity) {
        Intent next = null;
        for (int i = 0; i < 1000 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                sleep();
            }
        }
        assertNotNull("nothing started", next);
        return next;
    }

    /** The pay prompt the order flow starts. */
    private Intent awaitPayPrompt() {
        Intent prompt = null;
        for (int i = 0; i < 1000 && prompt == null; i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
            prompt = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no pay prompt", prompt);
        assertEquals(OpenMemberDialog.class.getName(), prompt.getComponent().getClassName());
        return prompt;
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
